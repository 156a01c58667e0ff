/*
 * Models a paged payload behind an int code and a String message: SnowRanchModel holds that pair
 * and one DataBean, which groups lists of photo walls, recommended walls, events, video entries
 * and banners with paging numbers and club details. Every setter only assigns and every getter
 * only returns the stored reference, without checks or copies, so nulls and primitive defaults
 * pass straight through. All nested classes are static and Serializable, so Java serialization can
 * write the whole tree if its lists, events and the Object-typed club cover hold serializable
 * values. CoverBean and LogoBean are each declared several times with different fields.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so each class gets one computed
 * from its structure; adding, removing or retyping a field changes that value, and bytes written
 * before such a change then fail to read back with InvalidClassException.
 */
public class SnowRanchModel implements Serializable{

    /**
     * Stays 0 until setCode is called; nothing in this class gives any value a meaning or checks
     * it, so 0 from an unset field and 0 from a setter look the same.
     */
    private int code;
    /**
     * Null until set; the getter hands back whatever was last stored, including null.
     */
    private String msg;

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

    /**
     * Returns null until setData runs, so a chain such as getData().getBanners() on a freshly
     * built instance throws NullPointerException; a caller must test data before going deeper.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; where a field sits in the class body has no effect on how
     * getData and setData reach it.
     */
    private DataBean data;

    /**
     * Static, so a DataBean is built without an outer SnowRanchModel and carries no hidden
     * reference to one; a non-static inner class would capture the outer instance, and
     * serialization would write that instance too.
     */
    public static class DataBean implements Serializable{
        /**
         * The three paging numbers are independent ints defaulting to 0; nothing keeps page within
         * total_pages, so page 5 with total_pages 3 is stored as given, and any range check
         * belongs to the caller.
         */
        private int pageSize;
        private int page;
        private int total_pages;
        /**
         * Holds PhotoWallsBean items, a different type from the RecommendPhotoWallsBean items
         * below even though both describe walls, so the two lists cannot be swapped or merged
         * without copying field by field.
         */
        private List<PhotoWallsBean> photo_walls;
        private List<RecommendPhotoWallsBean> recommend_photo_walls;
        /**
         * Elements are EventModel, the only element type not nested inside SnowRanchModel;
         * serializing a DataBean with a non-empty events list succeeds only if those elements are
         * serializable.
         */
        private List<EventModel> events;
        /**
         * Each element wraps one VideoBean along with a title and a like count.
         */
        private List<HuabeiTvsBean> huabei_tvs;
        /**
         * Each element carries its own BannersBean.CoverBean, the cover variant without a url
         * field.
         */
        private List<BannersBean> banners;
        /**
         * A primitive boolean, so an unset flag reads false; it is stored apart from club and
         * nothing ties the two together, so true with a null club or false with a non-null club
         * are both possible.
         */
        private boolean is_joined_club;
        private ClubBean club;//俱乐部
        /**
         * Plain string, null until set; the class does not check it against any list of cities.
         */
        private String recommend_city;
        /**
         * Defaults to false, which cannot be told apart from an explicit false.
         */
        private boolean is_abroad;

        /**
         * Read through is_abroad(), not through an isIs_ name like the joined-club flag below, so
         * callers must use this exact method name.
         */
        public boolean is_abroad() {
            return is_abroad;
        }

        public void setIs_abroad(boolean is_abroad) {
            this.is_abroad = is_abroad;
        }

        public String getRecommend_city() {
            return recommend_city;
        }

        public void setRecommend_city(String recommend_city) {
            this.recommend_city = recommend_city;
        }

        public boolean isIs_joined_club() {
            return is_joined_club;
        }

        public void setIs_joined_club(boolean is_joined_club) {
            this.is_joined_club = is_joined_club;
        }

        public ClubBean getClub() {
            return club;
        }

        public void setClub(ClubBean club) {
            this.club = club;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * DataBean's content.
         */
        public List<RecommendPhotoWallsBean> getRecommend_photo_walls() {
            return recommend_photo_walls;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show
         * through the getter, and null is stored as is.
         */
        public void setRecommend_photo_walls(List<RecommendPhotoWallsBean> recommend_photo_walls) {
            this.recommend_photo_walls = recommend_photo_walls;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        /**
         * Returns null when the list was never set, which is a different state from an empty list;
         * code iterating the result must handle both.
         */
        public List<PhotoWallsBean> getPhoto_walls() {
            return photo_walls;
        }

        public void setPhoto_walls(List<PhotoWallsBean> photo_walls) {
            this.photo_walls = photo_walls;
        }

        public List<EventModel> getEvents() {
            return events;
        }

        public void setEvents(List<EventModel> events) {
            this.events = events;
        }

        public List<HuabeiTvsBean> getHuabei_tvs() {
            return huabei_tvs;
        }

        public void setHuabei_tvs(List<HuabeiTvsBean> huabei_tvs) {
            this.huabei_tvs = huabei_tvs;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        /**
         * Full wall entry: counts, names, a cover and an icon, type fields and two separate sets
         * of start and end coordinates, plus a long updated_at, unlike the int one in the other
         * wall classes.
         */
        public static class PhotoWallsBean implements Serializable{
            public String getPhoto_wall_able_type_uuid() {
                return photo_wall_able_type_uuid;
            }

            public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
                this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
            }

            /**
             * An int the class never interprets; 0 means both unset and an explicit 0.
             */
            private int category;
            private int last_update_count;
            private int photos_count;
            private String short_name;
            /**
             * The int id and the uuid string below are separate identifiers; nothing here derives
             * one from the other or checks that they match.
             */
            private int id;
            /**
             * Binds to PhotoWallsBean.CoverBean declared below, the variant with x100 to x600 and
             * no url, not to the other CoverBean classes in this model.
             */
            private CoverBean cover;
            /**
             * Binds to PhotoWallsBean.IconBean, the only icon type in the model.
             */
            private IconBean icon;
            private String uuid;
            private String name;
            private String photo_wall_able_type_uuid;

            /**
             * Boxed Double, so an unset coordinate is null rather than 0.0; assigning a getter
             * result to a double unboxes it and throws NullPointerException when null, so test for
             * null first.
             */
            private Double start_lng;
            private Double start_lat;
            private Double end_lng;
            private Double end_lat;
            /**
             * A long here, so values above 2147483647 fit; the same field name is an int in
             * RecommendPhotoWallsBean and ClubBean.PhotoWallBean.
             */
            private long updated_at;
            private String photo_wall_able_type;
            /**
             * The type string, this id and photo_wall_able_type_uuid are three independent fields;
             * setting one leaves the others untouched and nothing checks that they agree.
             */
            private int photo_wall_able_type_id;

            public int getPhoto_wall_able_type_id() {
                return photo_wall_able_type_id;
            }

            public void setPhoto_wall_able_type_id(int photo_wall_able_type_id) {
                this.photo_wall_able_type_id = photo_wall_able_type_id;
            }

            /**
             * The _wgs8 coordinates are a second set apart from start_lng through end_lat; no code
             * here converts between them or fills one set from the other, so each stays null until
             * its own setter runs.
             */
            private Double start_lat_wgs8;
            private Double start_lng_wgs8;
            private Double end_lat_wgs8;
            private Double end_lng_wgs8;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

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

            public long getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(long updated_at) {
                this.updated_at = updated_at;
            }

            public String getPhoto_wall_able_type() {
                return photo_wall_able_type;
            }

            public void setPhoto_wall_able_type(String photo_wall_able_type) {
                this.photo_wall_able_type = photo_wall_able_type;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getLast_update_count() {
                return last_update_count;
            }

            public void setLast_update_count(int last_update_count) {
                this.last_update_count = last_update_count;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPhotos_count() {
                return photos_count;
            }

            public void setPhotos_count(int photos_count) {
                this.photos_count = photos_count;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public IconBean getIcon() {
                return icon;
            }

            public void setIcon(IconBean icon) {
                this.icon = icon;
            }

            /**
             * Icon image strings: url plus x50, x100 and x200, each set on its own; setting url
             * does not fill in the sized entries, and this class has no x300 or larger.
             */
            public static class IconBean implements Serializable{
                private String url;
                private String x50;
                private String x200;
                private String x100;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getX50() {
                    return x50;
                }

                public void setX50(String x50) {
                    this.x50 = x50;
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

            /**
             * Only sized entries x100 to x600, no url and no x700, so it is not interchangeable
             * with RecommendPhotoWallsBean.CoverBean or the other covers even where values
             * overlap.
             */
            public static class CoverBean implements Serializable{
                private String x600;
                private String x400;
                private String x200;
                private String x100;
                private String x500;
                private String x300;

                public String getX600() {
                    return x600;
                }

                public void setX600(String x600) {
                    this.x600 = x600;
                }

                public String getX400() {
                    return x400;
                }

                public void setX400(String x400) {
                    this.x400 = x400;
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

                public String getX500() {
                    return x500;
                }

                public void setX500(String x500) {
                    this.x500 = x500;
                }

                public String getX300() {
                    return x300;
                }

                public void setX300(String x300) {
                    this.x300 = x300;
                }
            }


        }

        /**
         * Leaner wall entry: no coordinates, photos_count, short_name or icon, but a logo and its
         * own eight-string cover.
         */
        public static class RecommendPhotoWallsBean implements Serializable{
            public String getPhoto_wall_able_type_uuid() {
                return photo_wall_able_type_uuid;
            }

            public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
                this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
            }

            private int category;
            private int last_update_count;
            private int id;
            /**
             * Binds to RecommendPhotoWallsBean.CoverBean below, which adds url and x700 to the
             * sizes.
             */
            private CoverBean cover;
            /**
             * Binds to RecommendPhotoWallsBean.LogoBean below, not to the LogoBean nested in
             * ClubBean.
             */
            private LogoBean logo;
            private String uuid;
            /**
             * An int, so it holds at most 2147483647; copying the long updated_at from a
             * PhotoWallsBean needs a cast that keeps only the low 32 bits, e.g. 3000000000L
             * becomes -1294967296.
             */
            private int updated_at;
            private String name;
            private String photo_wall_able_type;
            private int photo_wall_able_type_id;
            private String photo_wall_able_type_uuid;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getLast_update_count() {
                return last_update_count;
            }

            public void setLast_update_count(int last_update_count) {
                this.last_update_count = last_update_count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public LogoBean getLogo() {
                return logo;
            }

            public void setLogo(LogoBean logo) {
                this.logo = logo;
            }

            /**
             * Same eight strings as the CoverBean beside it, yet a separate type, so a logo cannot
             * be passed where a cover is expected.
             */
            public static class LogoBean implements Serializable{
                private String url;
                private String x100;
                private String x200;
                private String x300;
                private String x400;
                private String x500;
                private String x600;
                private String x700;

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

            /**
             * url plus x100 to x700; the accessors run from url and x700 down to x100, and each
             * pair touches only its own field.
             */
            public static class CoverBean implements Serializable{
                private String url;
                private String x100;
                private String x200;
                private String x300;
                private String x400;
                private String x500;
                private String x600;
                private String x700;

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

        /**
         * Video entry: a title, a like count and an id around one VideoBean, which is null until
         * setVideo runs, so reaching the video's attachment url needs a null check at each level.
         */
        public static class HuabeiTvsBean implements Serializable {
            private VideoBean video;
            private int id;
            private String title;
            /**
             * Primitive int, so an unset count reads 0.
             */
            private int likes_count;
            private String uuid;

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

            public int getLikes_count() {
                return likes_count;
            }

            public void setLikes_count(int likes_count) {
                this.likes_count = likes_count;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            /**
             * Groups a video's id and uuid with its duration, a resolution_ratio string, one
             * attachment and one cover.
             */
            public static class VideoBean implements Serializable {
                private int id;
                private String uuid;
                /**
                 * Stored as given; the class fixes no unit for it and does no arithmetic with it.
                 */
                private int duration;
                /**
                 * Kept as text; nothing here splits or parses it, so any reading of it happens in
                 * calling code.
                 */
                private String resolution_ratio;
                private AttachmentBean attachment;
                /**
                 * Binds to VideoBean.CoverBean below, not to any CoverBean of the enclosing
                 * classes.
                 */
                private CoverBean cover;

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

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getResolution_ratio() {
                    return resolution_ratio;
                }

                public void setResolution_ratio(String resolution_ratio) {
                    this.resolution_ratio = resolution_ratio;
                }

                public AttachmentBean getAttachment() {
                    return attachment;
                }

                public void setAttachment(AttachmentBean attachment) {
                    this.attachment = attachment;
                }

                public CoverBean getCover() {
                    return cover;
                }

                public void setCover(CoverBean cover) {
                    this.cover = cover;
                }

                /**
                 * Wraps a single url string; getAttachment() returns null until one is set, so
                 * getAttachment().getUrl() needs that checked first.
                 */
                public static class AttachmentBean implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Same eight string fields as RecommendPhotoWallsBean.CoverBean, but a distinct
                 * nested class, so values move between them only by copying each field.
                 */
                public static class CoverBean implements Serializable {
                    private String url;
                    private String x100;
                    private String x200;
                    private String x300;
                    private String x400;
                    private String x500;
                    private String x600;
                    private String x700;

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
                        this.x500= x500;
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

        /**
         * Banner entry; url and share_url are separate strings with no link between them, and
         * banner_type is free text that this class does not check.
         */
        public static class BannersBean implements Serializable {
            private String url;
            private String title;
            private CoverBean cover;
            private String banner_type;
            private String description;
            private String uuid;
            private String share_url;
            private int id;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getBanner_type() {
                return banner_type;
            }

            public void setBanner_type(String banner_type) {
                this.banner_type = banner_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            /**
             * Seven sized strings x100 to x700 and no url, unlike the url-bearing covers used by
             * videos, recommended walls and club walls.
             */
            public static class CoverBean implements Serializable {
                private String x700;
                private String x600;
                private String x100;
                private String x200;
                private String x300;
                private String x400;
                private String x500;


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

                public String getX100() {
                    return x100;
                }

                public void setX100(String x100) {
                    this.x100 = x100;
                }

                public String getX200() {
                    return x200;
                }

                public void setX200(String x200) {
                    this.x200 = x200;
                }

                public String getX300() {
                    return x300;
                }

                public void setX300(String x300) {
                    this.x300 = x300;
                }

                public String getX400() {
                    return x400;
                }

                public void setX400(String x400) {
                    this.x400 = x400;
                }

                public String getX500() {
                    return x500;
                }

                public void setX500(String x500) {
                    this.x500 = x500;
                }
            }
        }

        /**
         * Club details held in DataBean.club; member and track counts are plain ints, joined_time
         * is a long, and the cover is untyped.
         */
        public static class ClubBean implements Serializable{
            private int id;
            private String name;
            private LogoBean logo;
            private int member_count;
            /**
             * A long that reads 0 when unset; the class gives it no unit and does no arithmetic
             * with it.
             */
            private long joined_time;
            private String uuid;
            /**
             * tracks_sum and mine_tracks are independent ints; nothing keeps mine_tracks at or
             * below tracks_sum, and both read 0 when unset.
             */
            private int tracks_sum;
            private int mine_tracks;
            /**
             * Typed Object, so any value can be stored; callers must test it with instanceof
             * before casting, and writing the club with Java serialization throws
             * NotSerializableException if the stored value is not serializable.
             */
            private Object cover;
            /**
             * Binds to ClubBean.PhotoWallBean below, a single wall with its own cover type, not to
             * PhotoWallsBean.
             */
            private PhotoWallBean photo_wall;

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

            public LogoBean getLogo() {
                return logo;
            }

            public void setLogo(LogoBean logo) {
                this.logo = logo;
            }

            public Object getCover() {
                return cover;
            }

            public void setCover(Object cover) {
                this.cover = cover;
            }

            public int getMember_count() {
                return member_count;
            }

            public void setMember_count(int member_count) {
                this.member_count = member_count;
            }

            public long getJoined_time() {
                return joined_time;
            }

            public void setJoined_time(long joined_time) {
                this.joined_time = joined_time;
            }

            public int getTracks_sum() {
                return tracks_sum;
            }

            public void setTracks_sum(int tracks_sum) {
                this.tracks_sum = tracks_sum;
            }

            public int getMine_tracks() {
                return mine_tracks;
            }

            public void setMine_tracks(int mine_tracks) {
                this.mine_tracks = mine_tracks;
            }

            /**
             * Returns null until setPhoto_wall runs; the club holds at most one wall, unlike the
             * wall lists in DataBean.
             */
            public PhotoWallBean getPhoto_wall() {
                return photo_wall;
            }

            public void setPhoto_wall(PhotoWallBean photo_wall) {
                this.photo_wall = photo_wall;
            }

            /**
             * Same eight strings as the other url-bearing logos and covers, but a separate type
             * scoped to ClubBean.
             */
            public static class LogoBean implements Serializable{
                private String url;
                private String x100;
                private String x200;
                private String x300;
                private String x400;
                private String x500;
                private String x600;
                private String x700;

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

            /**
             * Single club wall with the same core fields as RecommendPhotoWallsBean, minus the
             * logo and the type uuid.
             */
            public static class PhotoWallBean implements Serializable {
                private String uuid;
                private String name;
                private int last_update_count;
                private int id;
                private CoverBean cover;
                private String photo_wall_able_type;
                private int photo_wall_able_type_id;
                private int category;
                /**
                 * An int as in RecommendPhotoWallsBean, with the same 2147483647 ceiling.
                 */
                private int updated_at;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getLast_update_count() {
                    return last_update_count;
                }

                public void setLast_update_count(int last_update_count) {
                    this.last_update_count = last_update_count;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                /**
                 * Bound by the cover field above; declared inside PhotoWallBean, so at that level
                 * it shadows every outer CoverBean name.
                 */
                public static class CoverBean implements Serializable {
                    private String url;
                    private String x100;
                    private String x200;
                    private String x300;
                    private String x400;
                    private String x500;
                    private String x600;
                    private String x700;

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
    }


}
