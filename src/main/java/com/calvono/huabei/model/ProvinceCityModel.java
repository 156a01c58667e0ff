/*
 * Two-level tree of place names inside the usual code/msg/data envelope. Data holds a list of
 * provinces, each province holds its name and a list of cities, and each city is one string. Every
 * nested class is Serializable, so the whole tree serializes as one object graph.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ProvinceCityModel implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Getters at each level return the stored list itself, and data, provinces and cities may
         * each be null if never set, so walking down to a city name needs a null check at every
         * step.
         */
        private List<ProvincesBean> provinces;

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }

        public void setProvinces(List<ProvincesBean> provinces) {
            this.provinces = provinces;
        }

        public static class ProvincesBean implements Serializable {

            private String province;
            private List<CitiesBean> cities;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public List<CitiesBean> getCities() {
                return cities;
            }

            public void setCities(List<CitiesBean> cities) {
                this.cities = cities;
            }

            public static class CitiesBean implements Serializable {

                /**
                 * CitiesBean wraps a single string, so a list of city names is built by calling
                 * getCity() on each element.
                 */
                private String city;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }
            }
        }
    }
}
