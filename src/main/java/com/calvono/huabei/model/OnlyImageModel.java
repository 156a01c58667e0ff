/*
 * Holds a response with a numeric code, a message and a payload of image data. The payload has one
 * cover image set, eight lists of AdModel entries split by the field that names their placement,
 * and an abroad flag. Each placement lives only in its own field, so reading the wrong getter
 * yields a different set of items. All classes are Serializable and plain mutable holders.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页&广告轮播图
 */
public class OnlyImageModel implements Serializable {

    /**
     * Status code; reads 0 when never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called.
     */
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
     * Payload; each list field may be null, empty or filled on its own, and setters keep the
     * reference they are given without copying.
     */
    public static class DataBean implements Serializable {

        /**
         * Cover image set for the payload, separate from the ad lists; null until set.
         */
        private CoverBean cover;
        /**
         * kind_start and kind_track are separate lists of the same element type; an entry in one
         * is not looked up in the other.
         */
        private List<AdModel> kind_start;
        private List<AdModel> kind_track;
        /**
         * The six kind_full_limit_ lists differ only by suffix; choosing a placement means
         * choosing the matching getter, because nothing here maps a placement name to a list.
         */
        private List<AdModel> kind_full_limit_full;
        private List<AdModel> kind_full_limit_home_page;
        private List<AdModel> kind_full_limit_product;
        private List<AdModel> kind_full_limit_track;
        private List<AdModel> kind_full_limit_activity;
        private List<AdModel> kind_full_limit_my;
        /**
         * Primitive flag, false when never set; its reader is is_abroad(), not an isIs_ form.
         */
        private boolean is_abroad;


        public List<AdModel> getKind_full_limit_activity() {
            return kind_full_limit_activity;
        }

        public void setKind_full_limit_activity(List<AdModel> kind_full_limit_activity) {
            this.kind_full_limit_activity = kind_full_limit_activity;
        }

        public List<AdModel> getKind_full_limit_my() {
            return kind_full_limit_my;
        }

        public void setKind_full_limit_my(List<AdModel> kind_full_limit_my) {
            this.kind_full_limit_my = kind_full_limit_my;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public List<AdModel> getKind_start() {
            return kind_start;
        }

        public void setKind_start(List<AdModel> kind_start) {
            this.kind_start = kind_start;
        }

        public List<AdModel> getKind_track() {
            return kind_track;
        }

        public void setKind_track(List<AdModel> kind_track) {
            this.kind_track = kind_track;
        }

        public List<AdModel> getKind_full_limit_full() {
            return kind_full_limit_full;
        }

        public void setKind_full_limit_full(List<AdModel> kind_full_limit_full) {
            this.kind_full_limit_full = kind_full_limit_full;
        }

        public List<AdModel> getKind_full_limit_home_page() {
            return kind_full_limit_home_page;
        }

        public void setKind_full_limit_home_page(List<AdModel> kind_full_limit_home_page) {
            this.kind_full_limit_home_page = kind_full_limit_home_page;
        }

        public List<AdModel> getKind_full_limit_product() {
            return kind_full_limit_product;
        }

        public void setKind_full_limit_product(List<AdModel> kind_full_limit_product) {
            this.kind_full_limit_product = kind_full_limit_product;
        }

        public List<AdModel> getKind_full_limit_track() {
            return kind_full_limit_track;
        }

        public void setKind_full_limit_track(List<AdModel> kind_full_limit_track) {
            this.kind_full_limit_track = kind_full_limit_track;
        }

        public boolean is_abroad() {
            return is_abroad;
        }

        public void setIs_abroad(boolean is_abroad) {
            this.is_abroad = is_abroad;
        }

        /**
         * A separate type from MatchInfoModel's CoverBean despite the same seven keys, so an
         * instance of one cannot be assigned to the other.
         */
        public static class CoverBean implements Serializable {

            /**
             * Each key holds its own string that may be null; no getter falls back to a
             * neighbouring size.
             */
            private String x100;
            private String x200;
            private String x300;
            private String x400;
            private String x500;
            private String x600;
            private String x700;

            public String getX700() {
                return x700;
            }

            public void setX700(String x700) {
                this.x700 = x700;
            }

            public String getX600() {
                return x600;
            }

            public void setX600(String x600) {
                this.x600 = x600;
            }

            public String getX500() {
                return x500;
            }

            public void setX500(String x500) {
                this.x500 = x500;
            }

            public String getX400() {
                return x400;
            }

            public void setX400(String x400) {
                this.x400 = x400;
            }

            public String getX300() {
                return x300;
            }

            public void setX300(String x300) {
                this.x300 = x300;
            }

            public String getX200() {
                return x200;
            }

            public void setX200(String x200) {
                this.x200 = x200;
            }

            public String getX100() {
                return x100;
            }

            public void setX100(String x100) {
                this.x100 = x100;
            }
        }
    }
}
