/*
 * Holds the dates on offer for history rankings in the code, message and data envelope, split into
 * weekly and monthly lists. Weekly entries group date strings under an int year, while monthly
 * entries hold one date string each with no year grouping. Dates stay as strings; nothing here
 * parses or orders them.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class HistoryRankDate implements Serializable {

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

        private List<WeekBean> week;
        private List<MonthBean> month;

        public List<WeekBean> getWeek() {
            return week;
        }

        public void setWeek(List<WeekBean> week) {
            this.week = week;
        }

        public List<MonthBean> getMonth() {
            return month;
        }

        public void setMonth(List<MonthBean> month) {
            this.month = month;
        }

        /**
         * Reading all weekly dates takes a nested walk: for each WeekBean, iterate getDatas(),
         * which may be null. For example, two WeekBean values with 52 and 10 datas give 62 dates
         * in total.
         */
        public static class WeekBean implements Serializable {

            private int year;
            private List<DatasBean> datas;

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public List<DatasBean> getDatas() {
                return datas;
            }

            public void setDatas(List<DatasBean> datas) {
                this.datas = datas;
            }

            public static class DatasBean implements Serializable {

                private String date;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }
            }
        }

        public static class MonthBean implements Serializable {

            /**
             * A MonthBean carries only its date string, so any year filter over months has to come
             * from parsing that string outside this class.
             */
            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
