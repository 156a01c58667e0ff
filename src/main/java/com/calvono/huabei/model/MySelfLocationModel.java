/*
 * Holds one latitude/longitude pair as doubles that are fixed at construction, because there are
 * no setters, so every holder of the instance sees the same pair.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class MySelfLocationModel implements Serializable {

    private double latitude;
    private double longitude;

    public MySelfLocationModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
