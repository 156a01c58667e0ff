/*
 * Holds a paged list of SkiRanchesBean entries as a plain nested data tree. The top-level code and
 * msg wrap a DataBean, which holds paging numbers and the entry list. Each entry holds two image
 * holders, counts, scores, strings and two lists of TempModel items. Every class only stores and
 * returns values through matching getters and setters, with no checks or derived values. All
 * nested classes are static and Serializable, so the whole tree can be serialized from the root,
 * provided the runtime List types can be serialized too.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Adding, removing or retyping a field here changes it and makes previously serialized instances
 * fail to deserialize.
 */
public class ResortListModel implements Serializable {

    /**
     * Stays 0 when never set, so a reader can't tell an explicit 0 from a missing value.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, so a chain such as getData().getSki_ranches() needs a null check
     * first.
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
     * A static nested class keeps no reference to an outer ResortListModel, so a DataBean can be
     * created and serialized on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * page, pageSize and total_pages are independent ints. Nothing here keeps page within
         * 1..total_pages, rejects negatives, or ties pageSize to the actual length of ski_ranches.
         */
        private int page;
        private int pageSize;
        /**
         * Null until set, not an empty list. Callers must check before iterating.
         */
        private List<SkiRanchesBean> ski_ranches;
        private int total_pages;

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
         * Returns the stored list itself, so adding to or removing from the result changes this
         * DataBean's contents.
         */
        public List<SkiRanchesBean> getSki_ranches() {
            return ski_ranches;
        }

        /**
         * Stores the given reference without copying it, so later changes the caller makes to that
         * list show up here. Passing null clears the field.
         */
        public void setSki_ranches(List<SkiRanchesBean> ski_ranches) {
            this.ski_ranches = ski_ranches;
        }

        /**
         * Element type of both the events and stories lists in SkiRanchesBean. It must stay
         * Serializable, or serializing a ranch that holds any TempModel throws
         * NotSerializableException.
         */
        public static class TempModel implements Serializable {
            private String title;
            private String name;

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
        }

        /**
         * One list entry. Its nested ImageBean and ListCoverBean, plus TempModel, are all
         * Serializable, so a single entry can be serialized apart from the list.
         */
        public static class SkiRanchesBean implements Serializable {

            /**
             * id and uuid are set separately, and nothing keeps them consistent with each other.
             * The same holds for the photo_wall_id and photo_wall_uuid pair below.
             */
            private int id;
            private String uuid;
            private int photo_wall_id;
            private String photo_wall_uuid;
            private String name;
            private String country;
            private String description;
            private String phone;
            private int place_category;
            private int category;
            /**
             * Null until set. Readers reaching for icon.getUrl() or an x-named variant must check
             * icon first.
             */
            private ImageBean icon;
            private int today_users_count;
            private int users_count;
            private int all_tracks;
            /**
             * Typed as ListCoverBean, not ImageBean. Even though both classes have the same
             * fields, an icon object cannot be assigned here.
             */
            private ListCoverBean list_cover;
            private String trail_map;
            /**
             * events and stories are separate lists of the same TempModel type. Either may be null
             * independently of the other.
             */
            private List<TempModel> events;
            private List<TempModel> stories;
            private String province;
            /**
             * A float keeps about seven significant digits, so a value stored here may read back
             * slightly rounded compared with a decimal source.
             */
            private float all_score;
            private int common_comments_count;
            /**
             * The three slope values are stored as given. No rule here makes them add up to any
             * total or stay non-negative.
             */
            private float ski_slopes_with_easy;
            private float ski_slopes_with_intermediate;
            private float ski_slopes_with_difficult;

            public ListCoverBean getList_cover() {
                return list_cover;
            }

            public void setList_cover(ListCoverBean list_cover) {
                this.list_cover = list_cover;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public List<TempModel> getStories() {
                return stories;
            }

            public void setStories(List<TempModel> stories) {
                this.stories = stories;
            }

            public List<TempModel> getEvents() {
                return events;
            }

            public void setEvents(List<TempModel> events) {
                this.events = events;
            }

            public String getTrail_map() {
                return trail_map;
            }

            public void setTrail_map(String trail_map) {
                this.trail_map = trail_map;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getPhoto_wall_id() {
                return photo_wall_id;
            }

            public void setPhoto_wall_id(int photo_wall_id) {
                this.photo_wall_id = photo_wall_id;
            }

            public String getPhoto_wall_uuid() {
                return photo_wall_uuid;
            }

            public void setPhoto_wall_uuid(String photo_wall_uuid) {
                this.photo_wall_uuid = photo_wall_uuid;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAll_tracks() {
                return all_tracks;
            }

            public void setAll_tracks(int all_tracks) {
                this.all_tracks = all_tracks;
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

            public ImageBean getIcon() {
                return icon;
            }

            public void setIcon(ImageBean icon) {
                this.icon = icon;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getPlace_category() {
                return place_category;
            }

            public void setPlace_category(int place_category) {
                this.place_category = place_category;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public float getAll_score() {
                return all_score;
            }

            public void setAll_score(float all_score) {
                this.all_score = all_score;
            }

            public int getCommon_comments_count() {
                return common_comments_count;
            }

            public void setCommon_comments_count(int common_comments_count) {
                this.common_comments_count = common_comments_count;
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

            /**
             * Six independent strings, each possibly null. Nothing ensures that any x-named
             * variant is present when url is, or the reverse.
             */
            public static class ImageBean implements Serializable {

                private String url;
                private String x700;
                private String x300;
                private String x200;
                private String x100;
                private String x50;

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

                public String getX50() {
                    return x50;
                }

                public void setX50(String x50) {
                    this.x50 = x50;
                }
            }

            /**
             * Same fields as ImageBean but a separate class, so changing one class's shape leaves
             * the other untouched and the two types can't be assigned to each other.
             */
            public static class ListCoverBean implements Serializable {

                private String url;
                private String x700;
                private String x300;
                private String x200;
                private String x100;
                private String x50;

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

                public String getX50() {
                    return x50;
                }

                public void setX50(String x50) {
                    this.x50 = x50;
                }
            }
        }
    }
}
