/*
 * Carries the result of a share-content request: a status code and message around a DataBean that
 * holds a title, a description, a download link and an icon holder. Fields are plain values set
 * and read through accessors, with no checks.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ShareContentModel implements Serializable {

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

        private String title;
        /**
         * Text fields stay null until set, so display code must handle a missing title or
         * description.
         */
        private String desc;
        private String download_url;
        private IconUrlBean icon_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public IconUrlBean getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(IconUrlBean icon_url) {
            this.icon_url = icon_url;
        }

        /**
         * The icon link is wrapped in its own object, so reading it takes two null checks: one on
         * getIcon_url() and one on getX300().
         */
        public static class IconUrlBean implements Serializable {

            private String x300;

            public String getX300() {
                return x300;
            }

            public void setX300(String x300) {
                this.x300 = x300;
            }
        }
    }
}
