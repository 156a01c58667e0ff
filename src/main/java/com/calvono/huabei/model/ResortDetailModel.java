/*
 * Response envelope for one resort's detail page. It wraps a large DataBean holding counts, text
 * fields, slope figures, coordinates, flags, and nested beans for icon, ticket, comment score,
 * ranking, trail maps and ski lifts. It also holds lists of comments, activities, stories, events
 * and photos. Everything is a plain field with a getter and setter. No method computes, validates
 * or links one field to another, so each field holds exactly what was set, or its Java default.
 * Every nested class is Serializable, so serializing the envelope writes the whole tree.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ResortDetailModel implements Serializable {

    /**
     * code defaults to 0 when it was never set.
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
     * Holds every detail of one resort. Serializing it also serializes each element of its lists,
     * so DynamicModel, ResortStrategyModel, EventModel and PhotoModel must be Serializable for
     * that to succeed. ResortCommentModel already is.
     */
    public static class DataBean implements Serializable {

        /**
         * All int fields default to 0, so an unset count reads the same as a real count of zero.
         */
        private int id;
        private int category;
        /**
         * category and place_category are separate ints, and setting one does not change the
         * other.
         */
        private int place_category;
        /**
         * all_tracks and month_tracks are stored independently, with no check that the monthly
         * figure is at most the total.
         */
        private int all_tracks;
        private int month_tracks;
        private int total_pages;
        /**
         * users_count and month_users_count are independent. users_count_description is a separate
         * string, so changing the number does not update that text.
         */
        private int users_count;
        private int month_users_count;
        /**
         * photos_count, stories_count and common_comments_count are separate from the photos,
         * stories and common_comments lists. A list may be null or shorter while its count is
         * non-zero.
         */
        private int photos_count;
        private int stories_count;
        private int common_comments_count;
        private String uuid;
        private String name;
        private String description;
        private String phone;
        private String location_detail;
        /**
         * share_url, cover_path and video_path are plain strings, and none of them is checked for
         * format.
         */
        private String share_url;
        private String cover_path;
        private String video_path;
        private String photo_wall_uuid;
        private String users_count_description;
        private String user_ranking_list_type;
        /**
         * The three slope values are floats stored independently, with nothing requiring them to
         * add up to any total. A float keeps about seven significant digits, so a value like
         * 12.345678 comes back slightly rounded.
         */
        private float ski_slopes_with_easy;
        private float ski_slopes_with_intermediate;
        private float ski_slopes_with_difficult;
        /**
         * Primitive doubles default to 0.0, so a resort whose position was never set reads as
         * latitude 0, longitude 0 rather than as missing.
         */
        private double lat;
        private double lng;
        /**
         * These four are boxed Doubles, so null means the value was not provided. Assigning
         * getStart_lat_wgs8() to a primitive double unboxes it and throws NullPointerException
         * when it is null.
         */
        private Double start_lat_wgs8;
        private Double start_lng_wgs8;
        private Double end_lat_wgs8;
        private Double end_lng_wgs8;
        /**
         * Both flags default to false.
         */
        private boolean is_followed;
        private boolean is_gallery;
        private IconBean icon;
        /**
         * The nested single-object fields are null until set, so reading a ticket title needs a
         * null check on getTicket() first.
         */
        private TicketBean ticket;
        private CommentScoreBean comment_score;
        /**
         * common_comment is a single comment stored apart from the common_comments list, and
         * nothing makes it an element of that list.
         */
        private ResortCommentModel common_comment;
        private List<ResortCommentModel> common_comments;
        private List<DynamicModel> activities;
        private List<ResortStrategyModel> stories;
        private List<EventModel> events;
        /**
         * Each RankBean carries its own ranking int, and nothing sorts the list by it, so list
         * order and ranking values can disagree.
         */
        private List<RankBean> user_ranking_list;
        /**
         * trail_maps_versions holds ImageBean objects with an x400 string, while trail_maps holds
         * bare strings. The two lists are set separately, so their lengths and order need not
         * match.
         */
        private List<ImageBean> trail_maps_versions;
        private List<String> trail_maps;
        /**
         * Each SkiLiftsKindsBean pairs a path with an int quantity.
         */
        private List<SkiLiftsKindsBean> ski_lifts_kinds;
        private List<PhotoModel> photos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getPlace_category() {
            return place_category;
        }

        public void setPlace_category(int place_category) {
            this.place_category = place_category;
        }

        public int getAll_tracks() {
            return all_tracks;
        }

        public void setAll_tracks(int all_tracks) {
            this.all_tracks = all_tracks;
        }

        public int getMonth_tracks() {
            return month_tracks;
        }

        public void setMonth_tracks(int month_tracks) {
            this.month_tracks = month_tracks;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getUsers_count() {
            return users_count;
        }

        public void setUsers_count(int users_count) {
            this.users_count = users_count;
        }

        public int getMonth_users_count() {
            return month_users_count;
        }

        public void setMonth_users_count(int month_users_count) {
            this.month_users_count = month_users_count;
        }

        public int getPhotos_count() {
            return photos_count;
        }

        public void setPhotos_count(int photos_count) {
            this.photos_count = photos_count;
        }

        public int getStories_count() {
            return stories_count;
        }

        public void setStories_count(int stories_count) {
            this.stories_count = stories_count;
        }

        public int getCommon_comments_count() {
            return common_comments_count;
        }

        public void setCommon_comments_count(int common_comments_count) {
            this.common_comments_count = common_comments_count;
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLocation_detail() {
            return location_detail;
        }

        public void setLocation_detail(String location_detail) {
            this.location_detail = location_detail;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getCover_path() {
            return cover_path;
        }

        public void setCover_path(String cover_path) {
            this.cover_path = cover_path;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getPhoto_wall_uuid() {
            return photo_wall_uuid;
        }

        public void setPhoto_wall_uuid(String photo_wall_uuid) {
            this.photo_wall_uuid = photo_wall_uuid;
        }

        public String getUsers_count_description() {
            return users_count_description;
        }

        public void setUsers_count_description(String users_count_description) {
            this.users_count_description = users_count_description;
        }

        public String getUser_ranking_list_type() {
            return user_ranking_list_type;
        }

        public void setUser_ranking_list_type(String user_ranking_list_type) {
            this.user_ranking_list_type = user_ranking_list_type;
        }

        public float getSki_slopes_with_easy() {
            return ski_slopes_with_easy;
        }

        public void setSki_slopes_with_easy(float ski_slopes_with_easy) {
            this.ski_slopes_with_easy = ski_slopes_with_easy;
        }

        public float getSki_slopes_with_intermediate() {
            return ski_slopes_with_intermediate;
        }

        public void setSki_slopes_with_intermediate(float ski_slopes_with_intermediate) {
            this.ski_slopes_with_intermediate = ski_slopes_with_intermediate;
        }

        public float getSki_slopes_with_difficult() {
            return ski_slopes_with_difficult;
        }

        public void setSki_slopes_with_difficult(float ski_slopes_with_difficult) {
            this.ski_slopes_with_difficult = ski_slopes_with_difficult;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        /**
         * Returns the boxed value as stored, possibly null, and does not substitute 0.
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
         * The getter is is_followed() and the setter is setIs_followed(); is_gallery() follows the
         * same pattern, so isX/setX pairing tools will not match them.
         */
        public boolean is_followed() {
            return is_followed;
        }

        public void setIs_followed(boolean is_followed) {
            this.is_followed = is_followed;
        }

        public boolean is_gallery() {
            return is_gallery;
        }

        public void setIs_gallery(boolean is_gallery) {
            this.is_gallery = is_gallery;
        }

        public IconBean getIcon() {
            return icon;
        }

        public void setIcon(IconBean icon) {
            this.icon = icon;
        }

        public TicketBean getTicket() {
            return ticket;
        }

        public void setTicket(TicketBean ticket) {
            this.ticket = ticket;
        }

        public CommentScoreBean getComment_score() {
            return comment_score;
        }

        public void setComment_score(CommentScoreBean comment_score) {
            this.comment_score = comment_score;
        }

        public ResortCommentModel getCommon_comment() {
            return common_comment;
        }

        public void setCommon_comment(ResortCommentModel common_comment) {
            this.common_comment = common_comment;
        }

        /**
         * Returns the stored list itself, as do the other list getters here, so changes made by a
         * caller show up in this DataBean.
         */
        public List<ResortCommentModel> getCommon_comments() {
            return common_comments;
        }

        public void setCommon_comments(List<ResortCommentModel> common_comments) {
            this.common_comments = common_comments;
        }

        public List<DynamicModel> getActivities() {
            return activities;
        }

        public void setActivities(List<DynamicModel> activities) {
            this.activities = activities;
        }

        public List<ResortStrategyModel> getStories() {
            return stories;
        }

        public void setStories(List<ResortStrategyModel> stories) {
            this.stories = stories;
        }

        public List<EventModel> getEvents() {
            return events;
        }

        public void setEvents(List<EventModel> events) {
            this.events = events;
        }

        public List<RankBean> getUser_ranking_list() {
            return user_ranking_list;
        }

        public void setUser_ranking_list(List<RankBean> user_ranking_list) {
            this.user_ranking_list = user_ranking_list;
        }

        public List<ImageBean> getTrail_maps_versions() {
            return trail_maps_versions;
        }

        public void setTrail_maps_versions(List<ImageBean> trail_maps_versions) {
            this.trail_maps_versions = trail_maps_versions;
        }

        public List<String> getTrail_maps() {
            return trail_maps;
        }

        public void setTrail_maps(List<String> trail_maps) {
            this.trail_maps = trail_maps;
        }

        public List<SkiLiftsKindsBean> getSki_lifts_kinds() {
            return ski_lifts_kinds;
        }

        public void setSki_lifts_kinds(List<SkiLiftsKindsBean> ski_lifts_kinds) {
            this.ski_lifts_kinds = ski_lifts_kinds;
        }

        public List<PhotoModel> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotoModel> photos) {
            this.photos = photos;
        }

        /**
         * Holds only a url string for the resort icon.
         */
        public static class IconBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * settlement_price is a float, which cannot represent most decimal amounts exactly. 0.1f
         * is stored as about 0.100000001, and rounding error grows when many prices are added
         * together.
         */
        public static class TicketBean implements Serializable {

            private String title;
            private String description;
            private float settlement_price;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public float getSettlement_price() {
                return settlement_price;
            }

            public void setSettlement_price(float settlement_price) {
                this.settlement_price = settlement_price;
            }
        }

        /**
         * all_score is a stored float, not computed from evaluates. Changing the evaluates list
         * leaves all_score as it was.
         */
        public static class CommentScoreBean implements Serializable {

            private float all_score;
            private List<EvaluatesBean> evaluates;

            public float getAll_score() {
                return all_score;
            }

            public void setAll_score(float all_score) {
                this.all_score = all_score;
            }

            public List<EvaluatesBean> getEvaluates() {
                return evaluates;
            }

            public void setEvaluates(List<EvaluatesBean> evaluates) {
                this.evaluates = evaluates;
            }

            /**
             * Each entry pairs a title with an int score, and the score has no range check.
             */
            public static class EvaluatesBean implements Serializable {

                private String title;
                private int score;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }
        }

        /**
         * One entry of the user ranking list: id, gender, ranking position and an avatar holder
         * that may be null.
         */
        public static class RankBean implements Serializable {

            private int id;
            private int gender;
            private int ranking;
            private AvatarBean avatar;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            /**
             * Distinct from RemindSeeModel's AvatarBean despite the same single x200 field, so
             * values cannot be assigned across the two types.
             */
            public static class AvatarBean implements Serializable {

                private String x200;

                public String getX200() {
                    return x200;
                }

                public void setX200(String x200) {
                    this.x200 = x200;
                }
            }
        }

        /**
         * Holds a single x400 string. It is a different class from
         * ResortCommentModel.ImagesBean.ImageBean, which also has a url.
         */
        public static class ImageBean implements Serializable {

            private String x400;

            public String getX400() {
                return x400;
            }

            public void setX400(String x400) {
                this.x400 = x400;
            }
        }

        public static class SkiLiftsKindsBean implements Serializable {

            private String path;
            /**
             * quantity defaults to 0 when unset, and the path is stored as given.
             */
            private int quantity;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
