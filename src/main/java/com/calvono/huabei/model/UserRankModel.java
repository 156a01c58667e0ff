/*
 * Holds a reply of an int code, a String msg and a DataBean whose single rank value is reached
 * through getData().getRank().
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UserRankModel implements Serializable {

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
         * Starts at 0, so an unset rank cannot be told apart from a rank of 0.
         */
        private int rank;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
