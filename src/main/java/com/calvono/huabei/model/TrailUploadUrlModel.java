/*
 * Holds a response whose DataBean carries a single string, upload_file_url, beside the usual int
 * code and String msg.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailUploadUrlModel implements Serializable {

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
         * Null when nothing sets it, so a caller has to check both data and this string before
         * using it as an upload target.
         */
        private String upload_file_url;

        public String getUpload_file_url() {
            return upload_file_url;
        }

        public void setUpload_file_url(String upload_file_url) {
            this.upload_file_url = upload_file_url;
        }
    }
}
