/*
 * Pairs a city name with its province so a receiver gets both in one object.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CityKeyEveBus implements Serializable {

    public String cityName;
    public String province;

    public CityKeyEveBus(String cityName, String province) {
        this.cityName = cityName;
        this.province = province;
    }
}
