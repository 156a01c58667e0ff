/*
 * Holds a list response: DataBean carries huabei_tvs, a list of HuabeiTvsBean entries. Each entry
 * has an id, a title and a VideoBean with a duration and a CoverBean holding one x600 string. It
 * is a lighter shape than TvDetailModel's entry, with no attachment, counts or description.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TvListModel implements Serializable {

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
         * The getter returns the stored list itself; it is null until setHuabei_tvs runs.
         */
        private List<HuabeiTvsBean> huabei_tvs;

        public List<HuabeiTvsBean> getHuabei_tvs() {
            return huabei_tvs;
        }

        public void setHuabei_tvs(List<HuabeiTvsBean> huabei_tvs) {
            this.huabei_tvs = huabei_tvs;
        }

        /**
         * Its nested VideoBean and CoverBean share names with TvDetailModel's but are distinct
         * classes, so instances cannot be assigned between the two models.
         */
        public static class HuabeiTvsBean implements Serializable {

            private int id;
            private String title;
            private VideoBean video;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public static class VideoBean implements Serializable {

                /**
                 * An int whose unit this class does not define; it defaults to 0 when unset.
                 */
                private int duration;
                private CoverBean cover;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public CoverBean getCover() {
                    return cover;
                }

                public void setCover(CoverBean cover) {
                    this.cover = cover;
                }

                /**
                 * Only x600 exists here, so code written against TvDetailModel's cover cannot call
                 * getX300() on this one.
                 */
                public static class CoverBean implements Serializable {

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
}
