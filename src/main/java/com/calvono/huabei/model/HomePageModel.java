/*
 * Holds a home page response as a tree of plain serializable beans: a code and msg envelope around
 * DataBean, which carries banner AdModel items and a list of sections. Each section lists
 * HomePagesBean entries, and each entry pairs a type string with a HomePageAbleBean payload and a
 * PicBean picture. Every class here only stores values through getters and setters, with no
 * validation, defaults or derived values, so unset members stay null, 0 or false. Getters return
 * the stored list and object references themselves, so changes made through them show up in the
 * model.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or renaming members changes it, and instances serialized before such a change then fail
 * to deserialize with InvalidClassException.
 */
public class HomePageModel implements Serializable {

    /**
     * This is a plain int, so it reads as 0 when no value was set; no method here interprets code
     * or msg.
     */
    private int code;
    private String msg;
    /**
     * This stays null until setData is called. No nested list or object in this file is
     * initialized, so reading down through data needs a null check at each level.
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
     * The class is static nested so it can be created and serialized without an outer
     * HomePageModel instance. Serializing it also writes the banners and sections graphs, so
     * AdModel and every element type must be serializable, or writeObject throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Banner items reuse the shared AdModel type rather than a bean from this file, so changes
         * to AdModel change this structure too.
         */
        private List<AdModel> banners;
        /**
         * The list keeps the order it was set with; nothing here sorts or deduplicates sections.
         */
        private List<SectionsBean> sections;

        public List<AdModel> getBanners() {
            return banners;
        }

        public void setBanners(List<AdModel> banners) {
            this.banners = banners;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        public static class SectionsBean implements Serializable {

            /**
             * This is a free-form string with no enum or check here, so an unknown value is stored
             * as is.
             */
            private String section_type;
            private String title;
            /**
             * These are the section's entries. A null list and an empty list stay distinct,
             * because nothing substitutes one for the other.
             */
            private List<HomePagesBean> home_pages;

            public String getSection_type() {
                return section_type;
            }

            public void setSection_type(String section_type) {
                this.section_type = section_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<HomePagesBean> getHome_pages() {
                return home_pages;
            }

            public void setHome_pages(List<HomePagesBean> home_pages) {
                this.home_pages = home_pages;
            }
        }

        /**
         * This class is a sibling of SectionsBean inside DataBean rather than nested in it, so
         * code outside this file refers to it as HomePageModel.DataBean.HomePagesBean.
         */
        public static class HomePagesBean implements Serializable {

            private int id;
            /**
             * This is the type tag for home_page_able. Nothing in these classes checks it against
             * which payload fields are filled, so any payload field may be null or 0 whatever this
             * string says.
             */
            private String home_page_able_type;
            private HomePageAbleBean home_page_able;
            /**
             * The entry's picture is held apart from the payload and can be null independently of
             * home_page_able.
             */
            private PicBean pic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHome_page_able_type() {
                return home_page_able_type;
            }

            public void setHome_page_able_type(String home_page_able_type) {
                this.home_page_able_type = home_page_able_type;
            }

            public HomePageAbleBean getHome_page_able() {
                return home_page_able;
            }

            public void setHome_page_able(HomePageAbleBean home_page_able) {
                this.home_page_able = home_page_able;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            /**
             * Holds three string variants under the keys x300, x400 and x500. Each can be null on
             * its own, so a reader choosing one should be ready to fall back to another.
             */
            public static class PicBean implements Serializable {

                private String x300;
                private String x400;
                private String x500;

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

            /**
             * One bean holds fields for many kinds of payload at once. None of them is required,
             * so any given instance can leave any of them at null, 0 or false.
             */
            public static class HomePageAbleBean implements Serializable {

                /**
                 * The counters below are primitive ints, so a missing value and a real zero both
                 * read as 0, and nothing above Integer.MAX_VALUE can be held.
                 */
                private int id;
                private int likes_count;
                private int views_count;
                private int used_count;
                private int photos_count;
                private int periods;
                private String uuid;
                private String title;
                private String name;
                private String desc;
                private String url;
                private String tmp_url;
                private String share_url;
                private String detail_url;
                private String advertsement_type;
                private String activityable_type;
                private String departure;
                private String location;
                private String photo_wall_able_type_uuid;
                /**
                 * The three times are held as long and read 0 when unset; no unit or conversion is
                 * applied here.
                 */
                private long start_at;
                private long end_at;
                private long entry_deadline_at;
                /**
                 * This is a boxed Float, unlike the primitive counters, so an absent price stays
                 * null rather than 0. Unboxing a null value into a float throws
                 * NullPointerException.
                 */
                private Float start_price;
                /**
                 * Primitive booleans default to false, so an unset flag and a false flag cannot be
                 * told apart.
                 */
                private boolean open_statistics;
                private boolean is_selled_ticket;
                private UserBean user;
                /**
                 * Two related views sit side by side: nested_activityable holds a whole
                 * DynamicModel, while activityable holds only its inner ActivityableBean. They are
                 * set independently, so they can disagree or both be null.
                 */
                private DynamicModel nested_activityable;
                private DynamicModel.ActivityableBean activityable;
                /**
                 * Topics reuse DynamicModel.TempBean, so this list changes shape whenever that
                 * class does.
                 */
                private List<DynamicModel.TempBean> topics;
                /**
                 * Ski ranch names come in two separate lists, plain strings here and
                 * SkiRanchesBean objects below. Nothing keeps the two in step in length or order.
                 */
                private List<String> ski_ranch_names;
                /**
                 * Inside HomePageAbleBean, the simple name SkiRanchesBean resolves to the nested
                 * class below that holds only name. It shadows DataBean.SkiRanchesBean, which also
                 * has uuid.
                 */
                private List<SkiRanchesBean> ski_ranches;
                private CoverBean cover;
                private IconBean icon;
                private ImageBean image;
                private PosterBean poster;
                private VideoBean video;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLikes_count() {
                    return likes_count;
                }

                public void setLikes_count(int likes_count) {
                    this.likes_count = likes_count;
                }

                public int getViews_count() {
                    return views_count;
                }

                public void setViews_count(int views_count) {
                    this.views_count = views_count;
                }

                public int getUsed_count() {
                    return used_count;
                }

                public void setUsed_count(int used_count) {
                    this.used_count = used_count;
                }

                public int getPhotos_count() {
                    return photos_count;
                }

                public void setPhotos_count(int photos_count) {
                    this.photos_count = photos_count;
                }

                public int getPeriods() {
                    return periods;
                }

                public void setPeriods(int periods) {
                    this.periods = periods;
                }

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

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getTmp_url() {
                    return tmp_url;
                }

                public void setTmp_url(String tmp_url) {
                    this.tmp_url = tmp_url;
                }

                public String getShare_url() {
                    return share_url;
                }

                public void setShare_url(String share_url) {
                    this.share_url = share_url;
                }

                public String getDetail_url() {
                    return detail_url;
                }

                public void setDetail_url(String detail_url) {
                    this.detail_url = detail_url;
                }

                public String getAdvertsement_type() {
                    return advertsement_type;
                }

                public void setAdvertsement_type(String advertsement_type) {
                    this.advertsement_type = advertsement_type;
                }

                public String getActivityable_type() {
                    return activityable_type;
                }

                public void setActivityable_type(String activityable_type) {
                    this.activityable_type = activityable_type;
                }

                public String getDeparture() {
                    return departure;
                }

                public void setDeparture(String departure) {
                    this.departure = departure;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getPhoto_wall_able_type_uuid() {
                    return photo_wall_able_type_uuid;
                }

                public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
                    this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
                }

                public long getStart_at() {
                    return start_at;
                }

                public void setStart_at(long start_at) {
                    this.start_at = start_at;
                }

                public long getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(long end_at) {
                    this.end_at = end_at;
                }

                public long getEntry_deadline_at() {
                    return entry_deadline_at;
                }

                public void setEntry_deadline_at(long entry_deadline_at) {
                    this.entry_deadline_at = entry_deadline_at;
                }

                public Float getStart_price() {
                    return start_price;
                }

                public void setStart_price(Float start_price) {
                    this.start_price = start_price;
                }

                public boolean isOpen_statistics() {
                    return open_statistics;
                }

                public void setOpen_statistics(boolean open_statistics) {
                    this.open_statistics = open_statistics;
                }

                public boolean is_selled_ticket() {
                    return is_selled_ticket;
                }

                public void setIs_selled_ticket(boolean is_selled_ticket) {
                    this.is_selled_ticket = is_selled_ticket;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public DynamicModel getNested_activityable() {
                    return nested_activityable;
                }

                public void setNested_activityable(DynamicModel nested_activityable) {
                    this.nested_activityable = nested_activityable;
                }

                public DynamicModel.ActivityableBean getActivityable() {
                    return activityable;
                }

                public void setActivityable(DynamicModel.ActivityableBean activityable) {
                    this.activityable = activityable;
                }

                public List<DynamicModel.TempBean> getTopics() {
                    return topics;
                }

                public void setTopics(List<DynamicModel.TempBean> topics) {
                    this.topics = topics;
                }

                public List<String> getSki_ranch_names() {
                    return ski_ranch_names;
                }

                public void setSki_ranch_names(List<String> ski_ranch_names) {
                    this.ski_ranch_names = ski_ranch_names;
                }

                public List<SkiRanchesBean> getSki_ranches() {
                    return ski_ranches;
                }

                public void setSki_ranches(List<SkiRanchesBean> ski_ranches) {
                    this.ski_ranches = ski_ranches;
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

                public ImageBean getImage() {
                    return image;
                }

                public void setImage(ImageBean image) {
                    this.image = image;
                }

                public PosterBean getPoster() {
                    return poster;
                }

                public void setPoster(PosterBean poster) {
                    this.poster = poster;
                }

                public VideoBean getVideo() {
                    return video;
                }

                public void setVideo(VideoBean video) {
                    this.video = video;
                }

                /**
                 * This class shadows DataBean.SkiRanchesBean within HomePageAbleBean. It holds
                 * only name, so no uuid is reachable through ski_ranches.
                 */
                public static class SkiRanchesBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * VideoBean.cover uses this same class, so editing its fields changes both the
                 * payload cover and the video cover.
                 */
                public static class CoverBean implements Serializable {

                    private String x300;
                    private String x400;
                    private String x600;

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

                    public String getX600() {
                        return x600;
                    }

                    public void setX600(String x600) {
                        this.x600 = x600;
                    }
                }

                /**
                 * IconBean, ImageBean and PosterBean each hold a single variant string. Only the
                 * x200, x600 or x400 key, respectively, is kept, and any other key has no field to
                 * land in.
                 */
                public static class IconBean implements Serializable {

                    private String x200;

                    public String getX200() {
                        return x200;
                    }

                    public void setX200(String x200) {
                        this.x200 = x200;
                    }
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

                public static class PosterBean implements Serializable {

                    private String x400;

                    public String getX400() {
                        return x400;
                    }

                    public void setX400(String x400) {
                        this.x400 = x400;
                    }
                }

                public static class VideoBean implements Serializable {

                    /**
                     * This is a primitive int, so it reads as 0 when absent; no unit is fixed
                     * here.
                     */
                    private int duration;
                    /**
                     * This resolves to HomePageAbleBean.CoverBean, the same three-variant type as
                     * the payload cover.
                     */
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
                }
            }
        }

        /**
         * This member of DataBean holds both name and uuid. Code inside HomePageAbleBean cannot
         * reach it by its simple name, because the nested SkiRanchesBean there shadows it, so it
         * must be written DataBean.SkiRanchesBean.
         */
        public static class SkiRanchesBean implements Serializable {

            private String name;
            private String uuid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}
