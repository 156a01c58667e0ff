/*
 * Holds a single videoPath string, set by the constructor and publicly mutable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 编辑界面添加视频
 */

public class StoryVideosEveBus implements Serializable {

    public String videoPath;

    public StoryVideosEveBus(String videoPath) {
        this.videoPath = videoPath;
    }
}
