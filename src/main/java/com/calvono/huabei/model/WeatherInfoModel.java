/*
 * Holds one day-part weather forecast as plain strings. Every field, including numbers such as
 * temperature, percentages and wind speed, is kept as text, so callers must parse a value before
 * doing arithmetic and handle null for any field not set. Getters and setters pass values through
 * unchanged, with no unit conversion or range check. The Javadoc sample shows the shape of one
 * record; nothing here fills fields automatically.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class WeatherInfoModel implements Serializable{

    /**
     * processTime : 1513839845283
     * dayInd : D
     * severity : 0
     * rh : 96
     * dayPartName : Today
     * precipPct : 95
     * precipAmt : 0.04
     * precipType : rain
     * temperature : 6
     * uvIndex : 0
     * uvDescription : Low
     * icon : 14
     * iconExtended : 1400
     * phrase : Wintry Mix
     * narrative : Wintry mix. Hi near 6F. Winds WSW at 10 to 20 mph.
     * cloudPct : 75
     * windDirCompass : WSW
     * windDirDegrees : 255
     * windSpeed : 17
     * humidityPct : 96
     * snowRange : Trace - 1 cm
     * feelsLike : 6
     */

    private String processTime;
    private String dayInd;
    /**
     * Numeric text such as "0", so compare it only after parsing. As strings, "10" sorts below
     * "9".
     */
    private String severity;
    /**
     * Carries the same sample value as humidityPct, yet the two are separate fields and nothing
     * here keeps them equal.
     */
    private String rh;
    private String dayPartName;
    private String precipPct;
    /**
     * Decimal text such as "0.04", which Integer.parseInt rejects with NumberFormatException.
     * Double.parseDouble accepts it.
     */
    private String precipAmt;
    private String precipType;
    /**
     * Whole-number text such as "6". Integer.parseInt(null) throws NumberFormatException, so check
     * for null before parsing; feelsLike needs the same care.
     */
    private String temperature;
    private String uvIndex;
    private String uvDescription;
    private String icon;
    private String iconExtended;
    private String phrase;
    private String narrative;
    private String cloudPct;
    private String windDirCompass;
    /**
     * Degree text such as "255", held alongside the compass label in windDirCompass. The two are
     * set independently.
     */
    private String windDirDegrees;
    private String windSpeed;
    private String humidityPct;
    /**
     * Free text such as "Trace - 1 cm" that mixes words and units, so it cannot be parsed as a
     * number.
     */
    private String snowRange;
    private String feelsLike;

    /**
     * Returns the raw text. A 13-digit value like the sample exceeds int range, so parse it with
     * Long.parseLong, not Integer.parseInt.
     */
    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getDayInd() {
        return dayInd;
    }

    public void setDayInd(String dayInd) {
        this.dayInd = dayInd;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getRh() {
        return rh;
    }

    public void setRh(String rh) {
        this.rh = rh;
    }

    public String getDayPartName() {
        return dayPartName;
    }

    public void setDayPartName(String dayPartName) {
        this.dayPartName = dayPartName;
    }

    public String getPrecipPct() {
        return precipPct;
    }

    public void setPrecipPct(String precipPct) {
        this.precipPct = precipPct;
    }

    public String getPrecipAmt() {
        return precipAmt;
    }

    public void setPrecipAmt(String precipAmt) {
        this.precipAmt = precipAmt;
    }

    public String getPrecipType() {
        return precipType;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public void setUvDescription(String uvDescription) {
        this.uvDescription = uvDescription;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconExtended() {
        return iconExtended;
    }

    public void setIconExtended(String iconExtended) {
        this.iconExtended = iconExtended;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public String getCloudPct() {
        return cloudPct;
    }

    public void setCloudPct(String cloudPct) {
        this.cloudPct = cloudPct;
    }

    public String getWindDirCompass() {
        return windDirCompass;
    }

    public void setWindDirCompass(String windDirCompass) {
        this.windDirCompass = windDirCompass;
    }

    public String getWindDirDegrees() {
        return windDirDegrees;
    }

    public void setWindDirDegrees(String windDirDegrees) {
        this.windDirDegrees = windDirDegrees;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getHumidityPct() {
        return humidityPct;
    }

    public void setHumidityPct(String humidityPct) {
        this.humidityPct = humidityPct;
    }

    public String getSnowRange() {
        return snowRange;
    }

    public void setSnowRange(String snowRange) {
        this.snowRange = snowRange;
    }

    public String getFeelsLike() {
        return feelsLike;
    }

    public void setFeelsLike(String feelsLike) {
        this.feelsLike = feelsLike;
    }
}
