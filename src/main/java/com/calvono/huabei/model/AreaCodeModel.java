/*
 * Describes one country entry with its code, Chinese and English names and a sortLetters key; the
 * class has only getters and setters and no logic.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class AreaCodeModel implements Serializable {

    private String country_code;
    private String country_name_cn;
    private String country_name_en;
    /**
     * Filled in by whoever builds the entry; this class neither derives sortLetters from the names
     * nor validates it.
     */
    private String sortLetters;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name_cn() {
        return country_name_cn;
    }

    public void setCountry_name_cn(String country_name_cn) {
        this.country_name_cn = country_name_cn;
    }

    public String getCountry_name_en() {
        return country_name_en;
    }

    public void setCountry_name_en(String country_name_en) {
        this.country_name_en = country_name_en;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
