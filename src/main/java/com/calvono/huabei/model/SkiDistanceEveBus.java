/*
 * Serializable holder for four int figures: ski distance, top speed, run count and duration. No
 * units or ranges are checked, so negatives are stored as given.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SkiDistanceEveBus implements Serializable {
    public int skiDistance;// 滑雪距离
    public int topSpeed;// 最高速度
    public int runCount;// 滑行趟数
    public int duration;// 时间

    public SkiDistanceEveBus(int skiDistance, int topSpeed, int runCount, int duration) {
        this.skiDistance = skiDistance;
        this.topSpeed = topSpeed;
        this.runCount = runCount;
        this.duration = duration;
    }
}
