/*
 * Holds one fixed point (lat, lng, duration, distance and ski_ranch_id) that the constructor sets
 * once; there are no setters, so the values cannot change afterwards through this class.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailLatLngModel implements Serializable {

    private double lat;
    private double lng;
    private int duration;
    private int distance;
    private int ski_ranch_id;

    /**
     * Arguments are positional, two doubles and then three ints, so swapping lat and lng, or
     * duration and distance, still compiles and silently stores the wrong values.
     */
    public TrailLatLngModel(double lat, double lng, int duration, int distance, int ski_ranch_id) {
        this.lat = lat;
        this.lng = lng;
        this.duration = duration;
        this.distance = distance;
        this.ski_ranch_id = ski_ranch_id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getDuration() {
        return duration;
    }

    public int getDistance() {
        return distance;
    }

    public int getSki_ranch_id() {
        return ski_ranch_id;
    }
}
