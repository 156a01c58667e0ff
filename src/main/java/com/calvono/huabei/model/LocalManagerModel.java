/*
 * Mutable record of one sample: latitude, longitude, speed, altitude, accuracy, duration,
 * distance, the nStatus, nLapPoint and nChairliftPoint values, a run index, two offsets and a long
 * timestamp. Each getter and setter touches exactly one private field, with no conversion, range
 * check or derived value. The class does not implement Serializable, so Java serialization fails
 * with NotSerializableException when an instance sits in a non-transient field of a Serializable
 * object.
 */
package com.calvono.huabei.model;

public class LocalManagerModel {
    /**
     * All fields start at 0 or 0.0, so an unset latitude reads the same as a real zero and callers
     * cannot detect missing data.
     */
    private double latitude;
   private  double longitude;
   private  double  speed;
   private  double altitude;
   private  double accuracy;
   private  double nStatus;
   private  double nLapPoint;
   private  double nChairliftPoint;
   private  double duration;
   private  double distance;
   /**
    * nRunIndex is an int, and setnRunIndex stores its argument as given, negatives included.
    */
   private  int nRunIndex;
   private  int  latitudeOffset;
   private  double longitudeOffset;
   /**
    * timeStamp is a long with no unit fixed here, and the setter stores the value unchanged.
    */
   private  long timeStamp;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * The accessor names keep the lowercase n after get or set, as in getnStatus, matching the
     * field names rather than standard bean capitalization.
     */
    public double getnStatus() {
        return nStatus;
    }

    public void setnStatus(double nStatus) {
        this.nStatus = nStatus;
    }

    public double getnLapPoint() {
        return nLapPoint;
    }

    public void setnLapPoint(double nLapPoint) {
        this.nLapPoint = nLapPoint;
    }

    public double getnChairliftPoint() {
        return nChairliftPoint;
    }

    public void setnChairliftPoint(double nChairliftPoint) {
        this.nChairliftPoint = nChairliftPoint;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getnRunIndex() {
        return nRunIndex;
    }

    public void setnRunIndex(int mnRunIndex) {
        this.nRunIndex = mnRunIndex;
    }

    public int getLatitudeOffset() {
        return latitudeOffset;
    }

    public void setLatitudeOffset(int latitudeOffset) {
        this.latitudeOffset = latitudeOffset;
    }

    public double getLongitudeOffset() {
        return longitudeOffset;
    }

    public void setLongitudeOffset(double longitudeOffset) {
        this.longitudeOffset = longitudeOffset;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
