/*
 * Gathers summary figures for one tracked session: update and start times, top and average speed,
 * altitude extremes and current altitude, total, vertical and ski distances, duration, coordinate
 * offsets, counts and the largest slope angle. It is a mutable Serializable bean whose accessors
 * only read or write single fields, so nothing here computes one figure from another. Altitude
 * extremes are stored twice, as int maxAltitude and minAltitude and as double maxAlt and minAlt.
 * The two pairs are independent fields that must each be set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrackTopDataModel implements Serializable {
    /**
     * Long, like startTime, so it can hold values beyond the int range the other figures use.
     */
    private long update_time;
    private int topSpeed;
    private int maxAltitude;
    private int minAltitude;
    /**
     * Kept apart from skiCount, and no code here relates the two.
     */
    private int tempRunCount;
    private int averageSpeed;
    private int currentAltitude;
    private int totalDistance;
    private int verticalDistance;
    private int duration;
    private double latitudeOffset;
    private double longitudeOffset;
    private int skiCount;
    /**
     * No link to duration is kept, so an end time is not derived here.
     */
    private long startTime;
    private int skiDistance;
    /**
     * An int, so any fractional angle must be rounded or truncated before it is set.
     */
    private int maxSlopeAngle;
    /**
     * Setting maxAlt leaves maxAltitude untouched and the reverse, so a caller reading one pair
     * after writing only the other gets 0.0 or 0.
     */
    private double maxAlt;
    private double minAlt;

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getTempRunCount() {
        return tempRunCount;
    }

    public void setTempRunCount(int tempRunCount) {
        this.tempRunCount = tempRunCount;
    }

    public double getMaxAlt() {
        return maxAlt;
    }

    public void setMaxAlt(double maxAlt) {
        this.maxAlt = maxAlt;
    }


    public double getMinAlt() {
        return minAlt;
    }

    public void setMinAlt(double minAlt) {
        this.minAlt = minAlt;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public void setTopSpeed(int topSpeed) {
        this.topSpeed = topSpeed;
    }

    public int getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(int maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public int getMinAltitude() {
        return minAltitude;
    }

    public void setMinAltitude(int minAltitude) {
        this.minAltitude = minAltitude;
    }

    public int getCurrentAltitude() {
        return currentAltitude;
    }

    public void setCurrentAltitude(int currentAltitude) {
        this.currentAltitude = currentAltitude;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getVerticalDistance() {
        return verticalDistance;
    }

    public void setVerticalDistance(int verticalDistance) {
        this.verticalDistance = verticalDistance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getLatitudeOffset() {
        return latitudeOffset;
    }

    public void setLatitudeOffset(double latitudeOffset) {
        this.latitudeOffset = latitudeOffset;
    }

    public double getLongitudeOffset() {
        return longitudeOffset;
    }

    public void setLongitudeOffset(double longitudeOffset) {
        this.longitudeOffset = longitudeOffset;
    }

    public int getSkiCount() {
        return skiCount;
    }

    public void setSkiCount(int skiCount) {
        this.skiCount = skiCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSkiDistance() {
        return skiDistance;
    }

    public void setSkiDistance(int skiDistance) {
        this.skiDistance = skiDistance;
    }

    public int getMaxSlopeAngle() {
        return maxSlopeAngle;
    }

    public void setMaxSlopeAngle(int maxSlopeAngle) {
        this.maxSlopeAngle = maxSlopeAngle;
    }

    @Override
    public String toString() {
        // Omits update_time, tempRunCount, currentAltitude, maxAlt and minAlt, so log output built
        // from it never shows those values.
        return "TrackTopDataModel [topSpeed=" + topSpeed + ", maxAltitude="
                + maxAltitude + ", minAltitude=" + minAltitude + ", averageSpeed="
                + averageSpeed + ", totalDistance=" + totalDistance
                + ", verticalDistance=" + verticalDistance + ", duration="
                + duration + ", latitudeOffset=" + latitudeOffset
                + ", longitudeOffset=" + longitudeOffset + ", skiCount="
                + skiCount + ", startTime=" + startTime + ", skiDistance="
                + skiDistance + ", maxSlopeAngle=" + maxSlopeAngle + "]";
    }
}
