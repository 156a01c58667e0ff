/*
 * Carries seven integer session figures: ski and total distance, top speed, current altitude,
 * largest slope angle, vertical distance and ski count. It is a mutable Serializable bean with
 * plain accessors and no derived values. Its fields share names with fields of TrackTopDataModel,
 * but nothing here copies values between them.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrackViewModel implements Serializable {
    /**
     * 滑雪距离
     */
    private int skiDistance;
    /**
     * 总距离
     */
    private int totalDistance;
    /**
     * 最高速度
     */
    private int topSpeed;
    /**
     * 当前高度
     */
    private int currentAltitude;
    /**
     * 最大坡度
     */
    private int maxSlopeAngle;
    /**
     * 垂直距离
     */
    private int verticalDistance;
    /**
     * 滑雪次数
     */
    private int skiCount;

    /**
     * Stored apart from totalDistance, and no check keeps skiDistance at or below it.
     */
    public int getSkiDistance() {
        return skiDistance;
    }

    public void setSkiDistance(int skiDistance) {
        this.skiDistance = skiDistance;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public void setTopSpeed(int topSpeed) {
        this.topSpeed = topSpeed;
    }

    public int getCurrentAltitude() {
        return currentAltitude;
    }

    public void setCurrentAltitude(int currentAltitude) {
        this.currentAltitude = currentAltitude;
    }

    public int getMaxSlopeAngle() {
        return maxSlopeAngle;
    }

    public void setMaxSlopeAngle(int maxSlopeAngle) {
        this.maxSlopeAngle = maxSlopeAngle;
    }

    public int getVerticalDistance() {
        return verticalDistance;
    }

    public void setVerticalDistance(int verticalDistance) {
        this.verticalDistance = verticalDistance;
    }

    public int getSkiCount() {
        return skiCount;
    }

    public void setSkiCount(int skiCount) {
        this.skiCount = skiCount;
    }

    @Override
    public String toString() {
        // Lists all seven fields, so the string covers the whole state of the object.
        return "TrackViewModel [skiDistance=" + skiDistance
                + ", totalDistance=" + totalDistance + ", topSpeed=" + topSpeed
                + ", currentAltitude=" + currentAltitude + ", maxSlopeAngle="
                + maxSlopeAngle + ", verticalDistance=" + verticalDistance
                + ", skiCount=" + skiCount + "]";
    }

}
