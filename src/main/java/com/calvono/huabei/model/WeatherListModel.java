/*
 * Holds one dated entry: validDate and dayOfWeek strings plus day and night parts of the same
 * WeatherInfoModel type, with no code and msg envelope.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class WeatherListModel implements Serializable {

    private String validDate;
    private String dayOfWeek;
    /**
     * Each half is set on its own, so either may be null.
     */
    private WeatherInfoModel day;
    private WeatherInfoModel night;

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public WeatherInfoModel getDay() {
        return day;
    }

    public void setDay(WeatherInfoModel day) {
        this.day = day;
    }

    public WeatherInfoModel getNight() {
        return night;
    }

    public void setNight(WeatherInfoModel night) {
        this.night = night;
    }
}
