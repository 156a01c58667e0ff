/*
 * Holds three int values from a previous session, all set together through the sole constructor
 * and individually replaceable afterward through setters.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PreRanksDataModel implements Serializable {
    private int pre_ski_distance;//上次滑雪长度
    private int pre_duration;//上次滑雪时长
    private int pre_top_speed;//上次滑雪最高速度

    /**
     * No no-argument constructor is declared, so every instance must be built with all three
     * values. Java serialization still works because Object supplies the constructor it needs.
     */
    public PreRanksDataModel(int pre_ski_distance, int pre_duration, int pre_top_speed) {
        this.pre_ski_distance = pre_ski_distance;
        this.pre_duration = pre_duration;
        this.pre_top_speed = pre_top_speed;
    }

    public int getPre_ski_distance() {
        return pre_ski_distance;
    }

    public void setPre_ski_distance(int pre_ski_distance) {
        this.pre_ski_distance = pre_ski_distance;
    }

    public int getPre_duration() {
        return pre_duration;
    }

    public void setPre_duration(int pre_duration) {
        this.pre_duration = pre_duration;
    }

    public int getPre_top_speed() {
        return pre_top_speed;
    }

    public void setPre_top_speed(int pre_top_speed) {
        this.pre_top_speed = pre_top_speed;
    }
}
