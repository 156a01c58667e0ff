/*
 * Bundles trailPath, title and trackId into one serializable object; the constructor arguments
 * follow that same order.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 故事轨迹eventbus
 */

public class StoryTrailEveBus implements Serializable {

    public String trailPath,title;
    public int trackId;

    public StoryTrailEveBus(String trailPath, String title, int trackId) {
        this.trailPath = trailPath;
        this.title = title;
        this.trackId = trackId;
    }
}
