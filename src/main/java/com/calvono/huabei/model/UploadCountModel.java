/*
 * Holds a reply of an int code, a String msg and a nested DataBean carrying
 * upload_from_phone_count, each reached through an unchecked getter and setter.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UploadCountModel implements Serializable {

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
         * Defaults to 0 until set, so a reply that never assigns it reads the same as a count of
         * zero.
         */
        private int upload_from_phone_count;

        public int getUpload_from_phone_count() {
            return upload_from_phone_count;
        }

        public void setUpload_from_phone_count(int upload_from_phone_count) {
            this.upload_from_phone_count = upload_from_phone_count;
        }
    }
}
