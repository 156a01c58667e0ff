/*
 * Holds the usual code, message and data envelope, where data carries only a track_image string;
 * fields left unset stay 0 or null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CommonModel implements Serializable {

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

    /**
     * A reply without a data part leaves getData() null, so getTrack_image() has to be reached
     * through a null check.
     */
    public static class DataBean implements Serializable {

        private String track_image;

        public String getTrack_image() {
            return track_image;
        }

        public void setTrack_image(String track_image) {
            this.track_image = track_image;
        }
    }
}
