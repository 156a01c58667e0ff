/*
 * Holds a hot-search response: a code and msg envelope whose DataBean carries one list of keyword
 * strings, returned by reference and null until set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class HotSearchModel implements Serializable {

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
         * The list keeps the order it was set with; nothing here removes duplicates or blank
         * entries.
         */
        private List<String> hot_keys;

        public List<String> getHot_keys() {
            return hot_keys;
        }

        public void setHot_keys(List<String> hot_keys) {
            this.hot_keys = hot_keys;
        }
    }
}
