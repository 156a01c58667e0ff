/*
 * Carries a videoId together with three ints: type, fromWhere and position.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateVStatusEveBus implements Serializable {
    public int type;
    public int fromWhere;
    public int position;
    public String videoId;

    /**
     * The constructor takes videoId first, unlike the field order, so ("v1", 2, 0, 7) gives type
     * 2, fromWhere 0 and position 7.
     */
    public UpdateVStatusEveBus(String videoId, int type, int fromWhere, int position) {
        this.videoId = videoId;
        this.type = type;
        this.fromWhere = fromWhere;
        this.position = position;
    }
}
