/*
 * Serializable holder for a detail response. The outer object carries an int code, a msg string
 * and a DataBean, whose single PhotographGamesBean holds texts, counts, flags, start_at and end_at
 * strings, nullable Double coordinates, URL strings and a CoverBean. Data enters only through
 * setters and leaves through getters, and no method parses, validates or derives anything, so
 * callers enforce every rule on these values. Each nested class is static and Serializable, so the
 * whole tree serializes together. Adding or removing fields changes the computed serialVersionUID
 * and breaks reading streams written earlier.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class MatchDetailModel implements Serializable {

    /**
     * code and msg are stored as set, and nothing links code to whether data is present.
     */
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
     * Reaching a cover takes getData().getPhotograph_games().getCover(), and any link in that
     * chain may be null.
     */
    public static class DataBean implements Serializable {

        private PhotographGamesBean photograph_games;

        public PhotographGamesBean getPhotograph_games() {
            return photograph_games;
        }

        public void setPhotograph_games(PhotographGamesBean photograph_games) {
            this.photograph_games = photograph_games;
        }

        public static class PhotographGamesBean implements Serializable {

            private int id;
            private String name;
            private String desc;
            private String content;
            private CoverBean cover;
            /**
             * Counts are primitive ints defaulting to 0, and nothing here relates them to one
             * another or to photo_limit_count.
             */
            private int act_photos_count;
            private int users_count;
            private int has_upload_count;
            /**
             * The flags are independent booleans. is_end and is_start are not kept consistent with
             * each other or with the start_at and end_at strings.
             */
            private boolean is_end;
            /**
             * These values are kept as raw Strings. Any parsing happens outside this class, and a
             * malformed value is stored without complaint.
             */
            private String end_at;
            /**
             * Coordinates use boxed Double so they can be null. Passing a null one into a double
             * context unboxes it and throws NullPointerException.
             */
            private Double start_lat_wgs8;
            private Double start_lng_wgs8;
            private Double end_lat_wgs8;
            private Double end_lng_wgs8;
            private boolean is_apply;//是否报名
            private String share_url;
            private String start_at;
            private boolean is_start;
            private String photograph_game_url;
            /**
             * photo_limit_count is a plain int stored as set. 0 is both the default and a valid
             * stored value.
             */
            private int photo_limit_count;
            private String uuid;


            /**
             * uuid is declared last but its accessors come first. It is an ordinary String with no
             * format check.
             */
            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * The boolean getters use two naming forms, is_apply() and is_start() versus
             * isIs_end(), so code searching for one form will not find every flag.
             */
            public boolean is_apply() {
                return is_apply;
            }

            public void setIs_apply(boolean is_apply) {
                this.is_apply = is_apply;
            }

            /**
             * share_url and photograph_game_url are separate Strings, and neither getter builds or
             * checks a URL.
             */
            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getStart_at() {
                return start_at;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public boolean is_start() {
                return is_start;
            }

            public void setIs_start(boolean is_start) {
                this.is_start = is_start;
            }

            public String getPhotograph_game_url() {
                return photograph_game_url;
            }

            public void setPhotograph_game_url(String photograph_game_url) {
                this.photograph_game_url = photograph_game_url;
            }

            public int getPhoto_limit_count() {
                return photo_limit_count;
            }

            public void setPhoto_limit_count(int photo_limit_count) {
                this.photo_limit_count = photo_limit_count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public int getAct_photos_count() {
                return act_photos_count;
            }

            public void setAct_photos_count(int act_photos_count) {
                this.act_photos_count = act_photos_count;
            }

            public int getUsers_count() {
                return users_count;
            }

            public void setUsers_count(int users_count) {
                this.users_count = users_count;
            }

            public int getHas_upload_count() {
                return has_upload_count;
            }

            public void setHas_upload_count(int has_upload_count) {
                this.has_upload_count = has_upload_count;
            }

            /**
             * Returns the plain primitive field, which stays false until setIs_end(true) is
             * called.
             */
            public boolean isIs_end() {
                return is_end;
            }

            public void setIs_end(boolean is_end) {
                this.is_end = is_end;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            /**
             * Returns the boxed value as stored, possibly null, with no rounding or conversion
             * applied.
             */
            public Double getStart_lat_wgs8() {
                return start_lat_wgs8;
            }

            public void setStart_lat_wgs8(Double start_lat_wgs8) {
                this.start_lat_wgs8 = start_lat_wgs8;
            }

            public Double getStart_lng_wgs8() {
                return start_lng_wgs8;
            }

            public void setStart_lng_wgs8(Double start_lng_wgs8) {
                this.start_lng_wgs8 = start_lng_wgs8;
            }

            public Double getEnd_lat_wgs8() {
                return end_lat_wgs8;
            }

            public void setEnd_lat_wgs8(Double end_lat_wgs8) {
                this.end_lat_wgs8 = end_lat_wgs8;
            }

            public Double getEnd_lng_wgs8() {
                return end_lng_wgs8;
            }

            public void setEnd_lng_wgs8(Double end_lng_wgs8) {
                this.end_lng_wgs8 = end_lng_wgs8;
            }

            /**
             * Six independent String fields, x600 down to x100. Nothing picks a fallback when one
             * is null, so callers must choose one and null-check it.
             */
            public static class CoverBean implements Serializable {

                private String x600;
                private String x500;
                private String x400;
                private String x300;
                private String x200;
                private String x100;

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
}
