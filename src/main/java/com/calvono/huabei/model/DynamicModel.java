/*
 * Holds one feed entry as a mutable, serializable tree: identity, author, text and place,
 * counters, like and comment lists, viewer flags, share and detail URLs, an optional nested
 * DynamicModel and an ActivityableBean with the attached content. ActivityableBean is one wide
 * type covering several content shapes, with media (cover, image, images, source_video,
 * resources), track figures, and agreement and disagreement lists with their counters; fields a
 * given entry does not use keep their defaults. The two list fields ski_ranches and topics reuse
 * TempBean. The camelCase fields near the end are only set and read through accessors, never
 * derived here.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class shape, so
 * adding, removing or retyping a field makes earlier serialized instances unreadable; every
 * non-null field's runtime type must also be Serializable or writing throws
 * NotSerializableException.
 */
public class DynamicModel implements Serializable {

    /**
     * id and uuid are two independent identifiers; nothing here keeps them consistent with each
     * other.
     */
    private int id;
    private String uuid;
    private UserBean user;
    private String location;
    private String desc;
    /**
     * activityable_id and activityable_type are stored beside the activityable object, and nothing
     * ties activityable_id to activityable.getId().
     */
    private int activityable_id;
    private String activityable_type;
    /**
     * The counters are plain ints set on their own: likes_count is not derived from likes.size()
     * and comments_count is not derived from comments.size(), so a likes list of 3 with a
     * likes_count of 10 is a valid state.
     */
    private int likes_count;
    private int comments_count;
    /**
     * created_at_str and created_at are separate; setting one leaves the other as it was, so the
     * display string can disagree with the numeric time.
     */
    private String created_at_str;
    private long created_at;
    /**
     * Null until set; each entry wraps a UserBean inside an OtherUserBean rather than holding the
     * user directly.
     */
    private List<OtherUserBean> likes;
    private List<CommentModel> comments;
    /**
     * is_like, ontop, is_favorite and is_top are separate booleans, each false until set; ontop
     * and is_top in particular have their own accessors and do not mirror each other.
     */
    private boolean is_like;
    private boolean ontop;
    private int views_count;
    private String share_url;
    /**
     * Same type as the enclosing class, so entries can nest to any depth; each level may be null,
     * and code walking down getNested_activityable() must stop at null.
     */
    private DynamicModel nested_activityable;
    /**
     * Null when the entry has no attached content; every reader of its fields must check for null
     * first.
     */
    private ActivityableBean activityable;


    /**
     * Raw int code, 0 when never set, with no accepted range enforced here.
     */
    private int state;
    private boolean is_favorite;
    /**
     * ski_ranches and topics share TempBean, so entries in both lists carry all of its fields
     * (hot, open_statistics, short_name and the rest), whether or not a given list fills them.
     */
    private List<TempBean> ski_ranches;
    private List<TempBean> topics;
    /**
     * remind_str, share_url and detail_url are stored strings; none is built or checked in this
     * class.
     */
    private String remind_str;
    private String detail_url;

    /**
     * The fields from here to tempImageUrl use camelCase instead of the snake_case above, and no
     * code in this class fills them; dayText and monthText, for instance, are not computed from
     * created_at.
     */
    private boolean isShowDay;
    private String dayText;
    private String monthText;
    private String supperText;
    private boolean isShowSupper;
    private boolean is_top;
    private String tempImageUrl;

    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    /**
     * The boolean isShowSupper gets the accessors isShowSupper()/setShowSupper, so its bean
     * property is showSupper; isShowDay follows the same pattern and becomes showDay.
     */
    public boolean isShowSupper() {
        return isShowSupper;
    }

    public void setShowSupper(boolean showSupper) {
        isShowSupper = showSupper;
    }

    public String getSupperText() {
        return supperText;
    }

    public void setSupperText(String supperText) {
        this.supperText = supperText;
    }

    public boolean isShowDay() {
        return isShowDay;
    }

    public void setShowDay(boolean showDay) {
        isShowDay = showDay;
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public String getMonthText() {
        return monthText;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public boolean isOntop() {
        return ontop;
    }

    public void setOntop(boolean ontop) {
        this.ontop = ontop;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTempImageUrl() {
        return tempImageUrl;
    }

    public void setTempImageUrl(String tempImageUrl) {
        this.tempImageUrl = tempImageUrl;
    }

    /**
     * Returns the stored nested entry as is, possibly null; no depth limit is applied.
     */
    public DynamicModel getNested_activityable() {
        return nested_activityable;
    }

    public void setNested_activityable(DynamicModel nested_activityable) {
        this.nested_activityable = nested_activityable;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public List<TempBean> getSki_ranches() {
        return ski_ranches;
    }

    public void setSki_ranches(List<TempBean> ski_ranches) {
        this.ski_ranches = ski_ranches;
    }

    public List<TempBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TempBean> topics) {
        this.topics = topics;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRemind_str() {
        return remind_str;
    }

    public void setRemind_str(String remind_str) {
        this.remind_str = remind_str;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Named isIs_like because the field itself already begins with is_; the read pair with
     * setIs_like yields the bean property is_like.
     */
    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getActivityable_id() {
        return activityable_id;
    }

    public void setActivityable_id(int activityable_id) {
        this.activityable_id = activityable_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getActivityable_type() {
        return activityable_type;
    }

    public void setActivityable_type(String activityable_type) {
        this.activityable_type = activityable_type;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at_str() {
        return created_at_str;
    }

    public void setCreated_at_str(String created_at_str) {
        this.created_at_str = created_at_str;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ActivityableBean getActivityable() {
        return activityable;
    }

    public void setActivityable(ActivityableBean activityable) {
        this.activityable = activityable;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this entry while
     * likes_count stays as it was; getComments behaves the same way with comments_count.
     */
    public List<OtherUserBean> getLikes() {
        return likes;
    }

    public void setLikes(List<OtherUserBean> likes) {
        this.likes = likes;
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Wraps a user reference together with a uuid and an int id of its own; it is the element type
     * of likes and of both agreement lists. The wrapper's uuid and id are stored apart from the
     * wrapped user and are never checked against it.
     */
    public static class OtherUserBean implements Serializable {
        private String uuid;
        private int id;
        private UserBean user;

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

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * One type for every kind of attached content, so a given instance may fill only some fields
     * while the rest stay null, 0 or false; readers cannot assume any one field is set.
     */
    public static class ActivityableBean implements Serializable {

        /**
         * The disagreement side has a list plus two separate ints, disagreement_total and
         * disagreements_counter; none is computed from another, so a list of 2 with totals of 5
         * and 7 is stored as given.
         */
        private List<OtherUserBean> disagreements;
        private int disagreement_total;
        private int id;
        private String url;
        private List<StoryNetModel> resources;


        private String name;
        private String track_desc;
        /**
         * Kept as a String, so its formatting arrives untouched; it must be parsed before any
         * arithmetic.
         */
        private String ski_distance_kilometer;//滑雪距离,公里
        private String track_start_at_str;//时间
        /**
         * cover and image are both ImageBean but separate fields; one being set says nothing about
         * the other.
         */
        private ImageBean cover;
        private ImageBean image;
        /**
         * Independent of the outer DynamicModel.created_at; setting one does not change the other.
         */
        private long created_at;
        /**
         * width and height read 0 when never set, so any ratio computed from them has to handle a
         * zero height.
         */
        private int width;
        private int height;


        /**
         * Video data with its own cover, width, height and duration, kept separate from the
         * same-named fields on this bean.
         */
        private SourceVideoBean source_video;
        private String sub_title;
        private String title;
        private int visit_count;
        private boolean is_agreement;
        /**
         * agreement_total and agreements_counter likewise sit beside the agreements list with no
         * link between the three.
         */
        private int agreement_total;

        private int game_type;
        /**
         * duration, fall_down_count and top_speed_km_per_hour are whole ints; this class does not
         * fix the unit of duration.
         */
        private int duration;
        private int fall_down_count;
        private long start_at;
        private int top_speed_km_per_hour;
        /**
         * track_image is a single string, unlike cover and image, which are ImageBean holders with
         * several variants.
         */
        private String track_image;
        private List<OtherUserBean> agreements;
        private String track_uuid;
        private String uuid;
        private int track_id;
        /**
         * Each ImagesBean carries its own width and height next to an ImageBean, so per-image
         * dimensions exist apart from the bean-level width and height.
         */
        private List<ImagesBean> images;
        private String track_detail_url;
        private String ski_ranch_name;
        private String beat_other;

        private int category;
        private boolean is_disagreement;
        private int agreements_counter;
        private int disagreements_counter;
        private int photograph_game_id;
        private String skill_level_desc;
        private int skill_level;
        private boolean is_photograph_game;
        private boolean is_upgrade;
        private int board_type;

        /**
         * Returns the same field as isIs_agreement; either accessor reads the value that
         * setIs_agreement stores.
         */
        public boolean is_agreement() {
            return is_agreement;
        }

        /**
         * Returns the same field as isIs_upgrade; setIs_upgrade is the only writer of it.
         */
        public boolean is_upgrade() {
            return is_upgrade;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public int getVisit_count() {
            return visit_count;
        }

        public void setVisit_count(int visit_count) {
            this.visit_count = visit_count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getStart_at() {
            return start_at;
        }

        public void setStart_at(long start_at) {
            this.start_at = start_at;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getFall_down_count() {
            return fall_down_count;
        }

        public void setFall_down_count(int fall_down_count) {
            this.fall_down_count = fall_down_count;
        }

        public int getTop_speed_km_per_hour() {
            return top_speed_km_per_hour;
        }

        public void setTop_speed_km_per_hour(int top_speed_km_per_hour) {
            this.top_speed_km_per_hour = top_speed_km_per_hour;
        }

        public String getTrack_desc() {
            return track_desc;
        }

        public void setTrack_desc(String track_desc) {
            this.track_desc = track_desc;
        }

        public String getTrack_image() {
            return track_image;
        }

        public void setTrack_image(String track_image) {
            this.track_image = track_image;
        }

        public ImageBean getCover() {
            return cover;
        }

        public void setCover(ImageBean cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public SourceVideoBean getSource_video() {
            return source_video;
        }

        public void setSource_video(SourceVideoBean source_video) {
            this.source_video = source_video;
        }

        public List<OtherUserBean> getDisagreements() {
            return disagreements;
        }

        public void setDisagreements(List<OtherUserBean> disagreements) {
            this.disagreements = disagreements;
        }

        /**
         * A list of StoryNetModel kept as given; both null and empty are possible.
         */
        public List<StoryNetModel> getResources() {
            return resources;
        }

        public void setResources(List<StoryNetModel> resources) {
            this.resources = resources;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getTrack_uuid() {
            return track_uuid;
        }

        public void setTrack_uuid(String track_uuid) {
            this.track_uuid = track_uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getTrack_id() {
            return track_id;
        }

        public void setTrack_id(int track_id) {
            this.track_id = track_id;
        }

        public String getTrack_detail_url() {
            return track_detail_url;
        }

        public void setTrack_detail_url(String track_detail_url) {
            this.track_detail_url = track_detail_url;
        }

        public String getSki_distance_kilometer() {
            return ski_distance_kilometer;
        }

        public void setSki_distance_kilometer(String ski_distance_kilometer) {
            this.ski_distance_kilometer = ski_distance_kilometer;
        }

        public String getBeat_other() {
            return beat_other;
        }

        public void setBeat_other(String beat_other) {
            this.beat_other = beat_other;
        }

        public String getTrack_start_at_str() {
            return track_start_at_str;
        }

        public void setTrack_start_at_str(String track_start_at_str) {
            this.track_start_at_str = track_start_at_str;
        }

        public String getSki_ranch_name() {
            return ski_ranch_name;
        }

        public void setSki_ranch_name(String ski_ranch_name) {
            this.ski_ranch_name = ski_ranch_name;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * skill_level_desc and skill_level are stored apart; nothing derives the text from the
         * int.
         */
        public String getSkill_level_desc() {
            return skill_level_desc;
        }

        public void setSkill_level_desc(String skill_level_desc) {
            this.skill_level_desc = skill_level_desc;
        }

        public boolean is_disagreement() {
            return is_disagreement;
        }

        public void setIs_disagreement(boolean is_disagreement) {
            this.is_disagreement = is_disagreement;
        }

        public int getDisagreements_counter() {
            return disagreements_counter;
        }

        public void setDisagreements_counter(int disagreements_counter) {
            this.disagreements_counter = disagreements_counter;
        }

        public int getDisagreement_total() {
            return disagreement_total;
        }

        public void setDisagreement_total(int disagreement_total) {
            this.disagreement_total = disagreement_total;
        }

        public boolean is_photograph_game() {
            return is_photograph_game;
        }

        public void setIs_photograph_game(boolean is_photograph_game) {
            this.is_photograph_game = is_photograph_game;
        }

        public int getPhotograph_game_id() {
            return photograph_game_id;
        }

        public void setPhotograph_game_id(int photograph_game_id) {
            this.photograph_game_id = photograph_game_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public boolean isIs_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(boolean is_upgrade) {
            this.is_upgrade = is_upgrade;
        }

        public boolean isIs_agreement() {
            return is_agreement;
        }

        public void setIs_agreement(boolean is_agreement) {
            this.is_agreement = is_agreement;
        }

        public int getAgreements_counter() {
            return agreements_counter;
        }

        public void setAgreements_counter(int agreements_counter) {
            this.agreements_counter = agreements_counter;
        }

        public int getSkill_level() {
            return skill_level;
        }

        public void setSkill_level(int skill_level) {
            this.skill_level = skill_level;
        }

        public int getBoard_type() {
            return board_type;
        }

        public void setBoard_type(int board_type) {
            this.board_type = board_type;
        }

        public int getAgreement_total() {
            return agreement_total;
        }

        public void setAgreement_total(int agreement_total) {
            this.agreement_total = agreement_total;
        }

        public List<OtherUserBean> getAgreements() {
            return agreements;
        }

        public void setAgreements(List<OtherUserBean> agreements) {
            this.agreements = agreements;
        }

        /**
         * Describes a video through an id and uuid, a duration, a resolution string, an attachment
         * holding its URL, a cover image, and int width and height.
         */
        public static class SourceVideoBean implements Serializable {

            private String uuid;
            private int id;
            private int duration;
            /**
             * Stored without parsing; nothing checks this string against width and height.
             */
            private String resolution_ratio;
            private AttachmentBean attachment;
            private ImageBean cover;
            private int width;
            private int height;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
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

            public ImageBean getCover() {
                return cover;
            }

            public void setCover(ImageBean cover) {
                this.cover = cover;
            }


            /**
             * Holds only a URL string, which may be null.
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

        }

        /**
         * One entry of the images list, pairing an ImageBean with that image's own width and
         * height.
         */
        public static class ImagesBean implements Serializable {

            private int width;
            private int height;
            private ImageBean image;

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * A picture as a url plus x100, x200, x300, x400, x500 and x600 strings. Unlike the
         * ImageBean in DyMessageModel it has no x50, so the two types cannot stand in for each
         * other.
         */
        public static class ImageBean implements Serializable {

            private String url;
            private String x200;
            private String x100;
            private String x600;
            private String x500;
            private String x400;
            private String x300;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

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
        }
    }

    /**
     * Shared entry type for both ski_ranches and topics, made of an int id, name, short_name,
     * title, a count and two flags, each stored as given.
     */
    public static class TempBean implements Serializable {
        private int count;
        private String title;
        /**
         * hot and open_statistics default to false, so an unset flag reads the same as an explicit
         * false.
         */
        private boolean hot;
        private String name;
        private boolean open_statistics;
        private String short_name;
        private int id;


        /**
         * The boolean accessor isOpen_statistics maps to the bean property open_statistics.
         */
        public boolean isOpen_statistics() {
            return open_statistics;
        }

        public void setOpen_statistics(boolean open_statistics) {
            this.open_statistics = open_statistics;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isHot() {
            return hot;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
