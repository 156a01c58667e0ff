/*
 * Holds two on/off flags and a ranch id as plain mutable state, with a getter and setter for each
 * and no checks tying them together.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailRanchInfo implements Serializable{
    private boolean is_in_ranch; //是否在滑雪场
    private boolean is_auto_stop;// 滑雪场内是否开启智能停止
    /**
     * Stays 0 until setRanchId is called; nothing here requires is_in_ranch to be true before an
     * id is set.
     */
    private int ranchId;

    public boolean is_in_ranch() {
        return is_in_ranch;
    }

    public void setIs_in_ranch(boolean is_in_ranch) {
        this.is_in_ranch = is_in_ranch;
    }

    public boolean is_auto_stop() {
        return is_auto_stop;
    }

    public void setIs_auto_stop(boolean is_auto_stop) {
        this.is_auto_stop = is_auto_stop;
    }

    public int getRanchId() {
        return ranchId;
    }

    public void setRanchId(int ranchId) {
        this.ranchId = ranchId;
    }
}
