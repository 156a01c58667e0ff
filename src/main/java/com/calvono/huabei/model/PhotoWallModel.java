/*
 * Models a paged response about photo walls as plain Serializable data: an outer envelope with an
 * int code, a message and a DataBean payload. The payload carries paging numbers, one detailed
 * current-ranch record and three lists of photo wall entries. Nothing here computes or checks
 * values: setters store their argument as given and getters return the stored reference, so lists
 * and nested beans are shared with whoever passed them in. Every nested type implements
 * Serializable because Java serialization writes the whole object graph, and a non-null field
 * holding a non-serializable object would make writing the envelope throw
 * NotSerializableException.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class PhotoWallModel implements Serializable {

    /**
     * Primitive, so an envelope whose code was never set reads 0, which cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers reading the payload need a null check first.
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
     * Static, so a DataBean exists without an outer PhotoWallModel and serializes without carrying
     * one along; a non-static inner class would hold a hidden reference to its enclosing instance.
     */
    public static class DataBean implements Serializable{

        private CurrentSkiRanchBean current_ski_ranch;
        /**
         * total_pages, page and pageSize are plain ints with no cross-check: nothing stops page
         * from exceeding total_pages, and all three read 0 until set.
         */
        private int total_pages;
        private int page;
        private int pageSize;
        /**
         * These three lists hold SnowRanchModel.DataBean.PhotoWallsBean, a different type from
         * com.calvono.huabei.model.PhotoWallsBean in this package. Elements of one cannot be assigned
         * to the other without copying field by field.
         */
        private List<SnowRanchModel.DataBean.PhotoWallsBean> select_nearby_with_ski_ranches;
        /**
         * Each of the three lists stays null until set, so an absent list and an empty one are
         * different states, and iterating an unset one throws NullPointerException.
         */
        private List<SnowRanchModel.DataBean.PhotoWallsBean> user_ski_ranches;
        private List<SnowRanchModel.DataBean.PhotoWallsBean> photo_walls;

        public CurrentSkiRanchBean getCurrent_ski_ranch() {
            return current_ski_ranch;
        }

        public void setCurrent_ski_ranch(CurrentSkiRanchBean current_ski_ranch) {
            this.current_ski_ranch = current_ski_ranch;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this DataBean;
         * the other two list getters behave the same way.
         */
        public List<SnowRanchModel.DataBean.PhotoWallsBean> getSelect_nearby_with_ski_ranches() {
            return select_nearby_with_ski_ranches;
        }

        public void setSelect_nearby_with_ski_ranches(List<SnowRanchModel.DataBean.PhotoWallsBean> select_nearby_with_ski_ranches) {
            this.select_nearby_with_ski_ranches = select_nearby_with_ski_ranches;
        }

        public List<SnowRanchModel.DataBean.PhotoWallsBean> getUser_ski_ranches() {
            return user_ski_ranches;
        }

        public void setUser_ski_ranches(List<SnowRanchModel.DataBean.PhotoWallsBean> user_ski_ranches) {
            this.user_ski_ranches = user_ski_ranches;
        }

        public List<SnowRanchModel.DataBean.PhotoWallsBean> getPhoto_walls() {
            return photo_walls;
        }

        public void setPhoto_walls(List<SnowRanchModel.DataBean.PhotoWallsBean> photo_walls) {
            this.photo_walls = photo_walls;
        }

        /**
         * Static nested type describing one ranch in detail. Its cover field resolves to the
         * sibling DataBean.CoverBean through the enclosing scope, not to PhotoWallsBean.CoverBean
         * in this package.
         */
        public static class CurrentSkiRanchBean implements Serializable{

            /**
             * Primitive int, so a record built without an id reads 0.
             */
            private int id;
            private String name;
            private String country;
            private IconBean icon;
            private int all_photos_count;
            /**
             * Declared long, unlike the int counts beside it, so it can go past 2147483647 without
             * overflow.
             */
            private long all_tracks;
            /**
             * Boxed Float, so it stays null when no score was set, and unboxing it into a float
             * then throws NullPointerException.
             */
            private Float all_score;
            private int users_count;
            private int today_users_count;
            private int last_update_count;
            private CoverBean cover;
            private String photo_wall_able_type;
            private int photo_wall_able_type_id;
            private int category;
            /**
             * Declared int here, while PhotoWallsBean keeps a same-named updated_at as long.
             * Copying from that type into this one needs an explicit narrowing cast, which drops
             * the high bits of values above 2147483647.
             */
            private int updated_at;
            /**
             * Two groups of coordinates follow: the wgs8-suffixed group and the unsuffixed group,
             * each with start and end longitude and latitude. All eight are boxed Double and stay
             * null until set.
             */
            private Double start_lng_wgs8;
            private Double start_lat_wgs8;
            private Double end_lng_wgs8;
            private Double end_lat_wgs8;
            private Double start_lng;
            private Double start_lat;
            private Double end_lng;
            private Double end_lat;
            private int place_category;
            private String uuid;
            private int score_count;
            /**
             * Holds title and score pairs; it is null until set and is returned by reference from
             * getEvaluates.
             */
            private List<EvaluatesBean> evaluates;
            private String photo_wall_able_type_uuid;
            private String ski_ranch_name;

            public String getSki_ranch_name() {
                return ski_ranch_name;
            }

            public void setSki_ranch_name(String ski_ranch_name) {
                this.ski_ranch_name = ski_ranch_name;
            }

            public int getPlace_category() {
                return place_category;
            }

            public void setPlace_category(int place_category) {
                this.place_category = place_category;
            }

            public String getPhoto_wall_able_type_uuid() {
                return photo_wall_able_type_uuid;
            }

            public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
                this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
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

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            public int getAll_photos_count() {
                return all_photos_count;
            }

            public void setAll_photos_count(int all_photos_count) {
                this.all_photos_count = all_photos_count;
            }

            public long getAll_tracks() {
                return all_tracks;
            }

            public void setAll_tracks(long all_tracks) {
                this.all_tracks = all_tracks;
            }

            /**
             * This setter sits apart from its getter further down. Both act on the same boxed
             * field, so a null argument is stored unchanged.
             */
            public void setAll_score(Float all_score) {
                this.all_score = all_score;
            }

            public int getUsers_count() {
                return users_count;
            }

            public void setUsers_count(int users_count) {
                this.users_count = users_count;
            }

            public int getToday_users_count() {
                return today_users_count;
            }

            public void setToday_users_count(int today_users_count) {
                this.today_users_count = today_users_count;
            }

            public int getLast_update_count() {
                return last_update_count;
            }

            public void setLast_update_count(int last_update_count) {
                this.last_update_count = last_update_count;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public String getPhoto_wall_able_type() {
                return photo_wall_able_type;
            }

            public void setPhoto_wall_able_type(String photo_wall_able_type) {
                this.photo_wall_able_type = photo_wall_able_type;
            }

            public int getPhoto_wall_able_type_id() {
                return photo_wall_able_type_id;
            }

            public void setPhoto_wall_able_type_id(int photo_wall_able_type_id) {
                this.photo_wall_able_type_id = photo_wall_able_type_id;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(int updated_at) {
                this.updated_at = updated_at;
            }

            public Double getStart_lng_wgs8() {
                return start_lng_wgs8;
            }

            public void setStart_lng_wgs8(Double start_lng_wgs8) {
                this.start_lng_wgs8 = start_lng_wgs8;
            }

            public Double getStart_lat_wgs8() {
                return start_lat_wgs8;
            }

            public void setStart_lat_wgs8(Double start_lat_wgs8) {
                this.start_lat_wgs8 = start_lat_wgs8;
            }

            public Double getEnd_lng_wgs8() {
                return end_lng_wgs8;
            }

            public void setEnd_lng_wgs8(Double end_lng_wgs8) {
                this.end_lng_wgs8 = end_lng_wgs8;
            }

            public Double getEnd_lat_wgs8() {
                return end_lat_wgs8;
            }

            public void setEnd_lat_wgs8(Double end_lat_wgs8) {
                this.end_lat_wgs8 = end_lat_wgs8;
            }

            public Double getStart_lng() {
                return start_lng;
            }

            public void setStart_lng(Double start_lng) {
                this.start_lng = start_lng;
            }

            public Double getStart_lat() {
                return start_lat;
            }

            public void setStart_lat(Double start_lat) {
                this.start_lat = start_lat;
            }

            public Double getEnd_lng() {
                return end_lng;
            }

            public void setEnd_lng(Double end_lng) {
                this.end_lng = end_lng;
            }

            public Double getEnd_lat() {
                return end_lat;
            }

            public void setEnd_lat(Double end_lat) {
                this.end_lat = end_lat;
            }

            /**
             * May return null, so compare or unbox the result only after a null check.
             */
            public Float getAll_score() {
                return all_score;
            }

            public int getScore_count () {
                return score_count;
            }

            public void setScore_count( int score_count ) {
                this.score_count = score_count;
            }

            public List<EvaluatesBean > getEvaluates () {
                return evaluates;
            }

            public void setEvaluates ( List<EvaluatesBean > evaluates ) {
                this.evaluates = evaluates;
            }

            /**
             * Four independent string variants: url plus x100, x200 and x50. Any of them can be
             * null while the others are set.
             */
            public static class IconBean implements Serializable{

                private String url;
                private String x100;
                private String x200;
                private String x50;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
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

                public String getX50() {
                    return x50;
                }

                public void setX50(String x50) {
                    this.x50 = x50;
                }
            }

            /**
             * score is a primitive int, so an entry without a score reads 0 rather than null.
             */
            public static class EvaluatesBean implements Serializable {
                private String title;
                private int score;

                public String getTitle () {
                    return title;
                }

                public void setTitle ( String title ) {
                    this.title = title;
                }

                public int getScore () {
                    return score;
                }

                public void setScore ( int score ) {
                    this.score = score;
                }
            }
        }

        /**
         * Sibling of CurrentSkiRanchBean inside DataBean and the type behind its cover field. It
         * carries url and x700, which PhotoWallsBean.CoverBean lacks, so the two are not
         * interchangeable and converting between them needs field-by-field copying.
         */
        public static class CoverBean implements Serializable{

            private String url;
            private String x700;
            private String x600;
            private String x500;
            private String x400;
            private String x300;
            private String x200;
            private String x100;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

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
