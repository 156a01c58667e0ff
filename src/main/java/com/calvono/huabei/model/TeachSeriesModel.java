/*
 * Holds a response whose DataBean carries a list of SeriesBean entries, each with a uuid, a title,
 * a desc, a periods count and an ImageBean that holds one image string, x600. Like the other
 * envelope models, it only stores values behind getters and setters, and each nested level is
 * Serializable so a full instance can be serialized in one go.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TeachSeriesModel implements Serializable {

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

        private List<SeriesBean> series;

        public List<SeriesBean> getSeries() {
            return series;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        public static class SeriesBean implements Serializable {

            /**
             * uuid is a String and this type has no int id, so any lookup of an entry has to use
             * this string.
             */
            private String uuid;
            private String title;
            private String desc;
            /**
             * An int count stored as given; nothing here ties it to any list length.
             */
            private int periods;
            /**
             * A nested object rather than a plain string, so reading the image needs getImage()
             * and then getX600(), and getImage() returns null when it is unset.
             */
            private ImageBean image;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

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

            public int getPeriods() {
                return periods;
            }

            public void setPeriods(int periods) {
                this.periods = periods;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public static class ImageBean implements Serializable {

                private String x600;

                public String getX600() {
                    return x600;
                }

                public void setX600(String x600) {
                    this.x600 = x600;
                }
            }
        }
    }
}
