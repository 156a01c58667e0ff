/*
 * Represents one recorded track sample. It carries position, speed, altitude, accuracy, status,
 * elapsed values, run index, coordinate offsets, a timestamp and several flags and counters, each
 * in its own field with a plain getter and setter. Unlike the neighbouring models it is not
 * Serializable, but it is Comparable. Ordering, equality and hashing all depend on altitude alone:
 * compareTo sorts higher altitude first, equals treats any two samples with the same altitude as
 * equal, and hashCode returns the altitude. As a result, sorting a list puts the highest sample at
 * index 0, and a HashSet or TreeSet of samples keeps only one sample per altitude value.
 */
package com.calvono.huabei.model;

public class TrackLogDataModel implements Comparable<TrackLogDataModel> {
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 速度
     */
    private int speed;
    /**
     * 海拔
     */
    private int altitude;
    /**
     * 精度
     */
    private int accuracy;
    /**
     * 状态
     */
    private int nStatus;
    /**
     * 时间
     */
    private int duration;
    /**
     * 距离
     */
    private int distance;
    /**
     * 趟数
     */
    private int nRunIndex;
    /**
     * 纬度补偿
     */
    private double latitudeOffset;
    /**
     * 经度补偿
     */
    private double longitudeOffset;
    /**
     * 时间戳
     */
    private long timeStamp;
    /**
     * 无效标志
     */
    private int invalidSign;
    /**
     * 最大速度
     */
    private int maxSpeed;
    /**
     * 停车标志
     */
    private int stopFlag;
    /**
     * 滑雪距离
     */
    private int skiDistance;
    /**
     * 滑雪计数
     */
    private int tempRunCount;

    public int getTempRunCount() {
        return tempRunCount;
    }

    public void setTempRunCount(int tempRunCount) {
        this.tempRunCount = tempRunCount;
    }

    public int getSkiDistance() {
        return skiDistance;
    }

    public void setSkiDistance(int skiDistance) {
        this.skiDistance = skiDistance;
    }

    public int getStopFlag() {
        return stopFlag;
    }

    public void setStopFlag(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    /**
     * Returned exactly as stored; no method here adds latitudeOffset or longitudeOffset to the
     * coordinates, so the raw and offset values stay separate.
     */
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

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getnStatus() {
        return nStatus;
    }

    public void setnStatus(int nStatus) {
        this.nStatus = nStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getnRunIndex() {
        return nRunIndex;
    }

    public void setnRunIndex(int nRunIndex) {
        this.nRunIndex = nRunIndex;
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

    /**
     * timeStamp is a long, so it holds values beyond the int range used by the other counters.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getInvalidSign() {
        return invalidSign;
    }

    public void setInvalidSign(int invalidSign) {
        this.invalidSign = invalidSign;
    }

    //按海拔从高到低排序
    @Override
    public int compareTo(TrackLogDataModel o) {
        // Higher altitude sorts first. For altitudes 1200 and 1100, comparing the 1200 sample to
        // the 1100 one returns -1, so an ascending sort places 1200 before 1100. Passing null
        // throws NullPointerException at the field access.
        if (this.altitude > o.altitude) {
            return -1;
        }
        // Returning 0 only for equal altitudes keeps compareTo consistent with equals, which
        // sorted collections rely on.
        if (this.altitude == o.altitude) {
            return 0;
        }
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        //如果和自己比较，相等
        if (this == o) {
            return true;
        }
        //如果比较的对象为空，或者不是同一类型，则不相等
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        //将比较的对象转换为和自己同一的类型
        TrackLogDataModel that = (TrackLogDataModel) o;
        //如果两个对象的海拔相等，则认为是相同的
        return altitude == that.altitude;
    }

    @Override
    public int hashCode() {
        // Using altitude directly keeps the hashCode contract, since samples that equals treats as
        // equal always share a hash. Samples that differ only in position collide and also compare
        // equal.
        return altitude;//返回对象的hashcode为对象的altitude值
    }

    @Override
    public String toString() {
        // Prints every field, with the maxSpeed value appearing under the label MaxSpeed.
        return "TrackLogDataModel{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed=" + speed +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", nStatus=" + nStatus +
                ", duration=" + duration +
                ", distance=" + distance +
                ", nRunIndex=" + nRunIndex +
                ", latitudeOffset=" + latitudeOffset +
                ", longitudeOffset=" + longitudeOffset +
                ", timeStamp=" + timeStamp +
                ", invalidSign=" + invalidSign +
                ", MaxSpeed=" + maxSpeed +
                ", stopFlag=" + stopFlag +
                ", skiDistance=" + skiDistance +
                ", tempRunCount=" + tempRunCount +
                '}';
    }
}
