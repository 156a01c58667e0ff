/*
 * Holds a fixed set of region groups in the code, message and data envelope, with one RegionBean
 * field for each of eight regions. Each RegionBean has a display name and a list of string values.
 * The set is fixed in code, so supporting another region needs a new field with its own getter and
 * setter, and a region missing from a reply leaves its field null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class FilterResortModel implements Serializable {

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
         * Nothing here gives the eight fields an order, so any list of regions built from this
         * bean takes its order from the sequence in which the caller invokes the getters.
         */
        private RegionBean china;
        private RegionBean near_by;
        private RegionBean asia;
        private RegionBean europe;
        private RegionBean north_america;
        private RegionBean south_america;
        private RegionBean africa;
        private RegionBean australia_and_oceania;

        public RegionBean getChina() {
            return china;
        }

        public void setChina(RegionBean china) {
            this.china = china;
        }

        public RegionBean getNear_by() {
            return near_by;
        }

        public void setNear_by(RegionBean near_by) {
            this.near_by = near_by;
        }

        public RegionBean getAsia() {
            return asia;
        }

        public void setAsia(RegionBean asia) {
            this.asia = asia;
        }

        public RegionBean getEurope() {
            return europe;
        }

        public void setEurope(RegionBean europe) {
            this.europe = europe;
        }

        public RegionBean getNorth_america() {
            return north_america;
        }

        public void setNorth_america(RegionBean north_america) {
            this.north_america = north_america;
        }

        public RegionBean getSouth_america() {
            return south_america;
        }

        public void setSouth_america(RegionBean south_america) {
            this.south_america = south_america;
        }

        public RegionBean getAfrica() {
            return africa;
        }

        public void setAfrica(RegionBean africa) {
            this.africa = africa;
        }

        public RegionBean getAustralia_and_oceania() {
            return australia_and_oceania;
        }

        public void setAustralia_and_oceania(RegionBean australia_and_oceania) {
            this.australia_and_oceania = australia_and_oceania;
        }

        public static class RegionBean implements Serializable {

            private String name;
            /**
             * values is returned as the same list the setter stored, so sorting or trimming it
             * through getValues changes the model. An empty list and a null list are different
             * states, and only the empty one can be iterated without a NullPointerException.
             */
            private List<String> values;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getValues() {
                return values;
            }

            public void setValues(List<String> values) {
                this.values = values;
            }
        }
    }
}
