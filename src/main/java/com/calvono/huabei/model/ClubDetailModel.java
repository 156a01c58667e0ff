/*
 * Response envelope for a club detail request: an int code and msg at the top, data wrapping a
 * single club, and that club carrying its profile text, logo, membership flags, latest activity,
 * event, notice and photo list. Values move in only through setters and out only through getters;
 * no method computes or validates anything, so nulls and zero defaults pass straight through to
 * callers. Every nested class is static and Serializable, and serializing an envelope walks the
 * whole tree, including the DynamicModel held in activity, which must itself be Serializable or
 * writing fails with NotSerializableException.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ClubDetailModel implements Serializable {

    /**
     * Stored as received; nothing here interprets it, so callers decide which codes mean success
     * before trusting data.
     */
    private int code;
    /**
     * Null when no payload was set, in which case getData().getClub() throws NullPointerException
     * unless data is checked first.
     */
    private DataBean data;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Single-field wrapper, so callers reach the club through two steps, getData().getClub(), and
     * must check both for null.
     */
    public static class DataBean implements Serializable {

        private ClubBeanX club;

        public ClubBeanX getClub() {
            return club;
        }

        public void setClub(ClubBeanX club) {
            this.club = club;
        }

        /**
         * Full club record; fields are independent, so nothing ties is_my_club, is_member and
         * member_role together or checks that they agree.
         */
        public static class ClubBeanX implements Serializable {

            private int id;
            /**
             * Link text kept as given; no format check is applied, and it is null when not set.
             */
            private String share_url;
            private String uuid;
            private String country;
            private String province;
            private String name;
            /**
             * Same url-plus-x-strings shape as ClubBean.CoverBean but a separate type, so an
             * instance of one cannot be assigned to a field of the other.
             */
            private LogoBean logo;
            private String creator_name;
            private String description;
            private boolean is_train;
            private boolean is_store;
            /**
             * Reads 0 both when the club has no members and when the value was never set; this
             * class cannot tell the two apart.
             */
            private int member_count;
            /**
             * A plain string here, whereas ClubBean keeps its cover as a nested CoverBean, so the
             * same field name holds different types in the two models.
             */
            private String cover;
            /**
             * Null when the club has no activity attached; serializing this object also serializes
             * whatever it holds.
             */
            private DynamicModel activity;
            private Event event;
            private ClubNotice club_notice;
            private boolean is_my_club;
            /**
             * Free text; no fixed set of role values is enforced by this class.
             */
            private String member_role;
            private boolean is_member;
            /**
             * The photo wall is referenced twice, by int id and by uuid string, set through
             * separate setters, so the two can disagree if only one is updated.
             */
            private int photo_wall_id;
            private String photo_wall_uuid;
            /**
             * Stored and returned by reference with no copy, so changes made to the list returned
             * by getPhotos() appear in this object; null when no list was set.
             */
            private List<PhotosBean> photos;

            /**
             * Only reader of is_member; it lacks the isIs_ prefix used for is_train and is_store,
             * and setIs_member is its only writer.
             */
            public boolean is_member() {
                return is_member;
            }

            public void setIs_member(boolean is_member) {
                this.is_member = is_member;
            }

            public String getMember_role() {
                return member_role;
            }

            public void setMember_role(String member_role) {
                this.member_role = member_role;
            }

            /**
             * Only reader of is_my_club; false both when the club is not the user's and when the
             * flag was never set.
             */
            public boolean is_my_club() {
                return is_my_club;
            }

            public void setIs_my_club(boolean is_my_club) {
                this.is_my_club = is_my_club;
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

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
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

            public String getCreator_name() {
                return creator_name;
            }

            public void setCreator_name(String creator_name) {
                this.creator_name = creator_name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * This and is_train() further down both return the same is_train field; setIs_train is
             * its only writer, so both readers always agree.
             */
            public boolean isIs_train() {
                return is_train;
            }

            public void setIs_train(boolean is_train) {
                this.is_train = is_train;
            }

            /**
             * This and is_store() further down both return the same is_store field, written only
             * through setIs_store.
             */
            public boolean isIs_store() {
                return is_store;
            }

            public void setIs_store(boolean is_store) {
                this.is_store = is_store;
            }

            public int getMember_count() {
                return member_count;
            }

            public void setMember_count(int member_count) {
                this.member_count = member_count;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public DynamicModel getActivity() {
                return activity;
            }

            public void setActivity(DynamicModel activity) {
                this.activity = activity;
            }

            /**
             * Returns the stored list itself, not a copy, so callers iterating it must handle
             * null.
             */
            public List<PhotosBean> getPhotos() {
                return photos;
            }

            public void setPhotos(List<PhotosBean> photos) {
                this.photos = photos;
            }

            /**
             * Second reader of is_train, returning exactly what isIs_train() returns.
             */
            public boolean is_train() {
                return is_train;
            }

            /**
             * Second reader of is_store, returning exactly what isIs_store() returns.
             */
            public boolean is_store() {
                return is_store;
            }

            public ClubNotice getClub_notice() {
                return club_notice;
            }

            public void setClub_notice(ClubNotice club_notice) {
                this.club_notice = club_notice;
            }

            public Event getEvent() {
                return event;
            }

            public void setEvent(Event event) {
                this.event = event;
            }

            /**
             * Club logo as url plus x700 down to x100 strings; each field is independent and null
             * when never set.
             */
            public static class LogoBean implements Serializable {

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

            /**
             * One photo: numeric id, uuid and an ImageBean; image is null when no image was set,
             * so getImage() needs a check before reading its strings.
             */
            public static class PhotosBean implements Serializable {

                private int id;
                private String uuid;
                private ImageBean image;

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

                public ImageBean getImage() {
                    return image;
                }

                public void setImage(ImageBean image) {
                    this.image = image;
                }

                /**
                 * Unlike LogoBean and Poster it has an x1000 entry and no url field, so code
                 * reading the largest or the url variant must pick its getter per type.
                 */
                public static class ImageBean implements Serializable {

                    private String x100;
                    private String x200;
                    private String x300;
                    private String x400;
                    private String x500;
                    private String x600;
                    private String x700;
                    private String x1000;

                    public String getX1000() {
                        return x1000;
                    }

                    public void setX1000(String x1000) {
                        this.x1000 = x1000;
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
             * Notice attached to the club: id, text and creation time, with no logic beyond
             * storage.
             */
            public static class ClubNotice implements Serializable{

                private int id;
                private String content;
                /**
                 * A long, so values above 2147483647, such as 3000000000, fit here, whereas
                 * ClubBean.updated_at is an int and would overflow on such a value.
                 */
                private long created_at;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(long created_at) {
                    this.created_at = created_at;
                }
            }

            /**
             * Event summary: ids, name, poster, detail link, departure, ski_ranch_names,
             * start_price and three long time values, all set independently.
             */
            public static class Event implements Serializable{

                private int id;
                private String name;
                private String uuid;
                /**
                 * Null when the event has no poster, so reading its strings through getPoster()
                 * needs a check first.
                 */
                private Poster poster;
                private String detail_url;
                private String departure;
                /**
                 * start_at, end_at and entry_deadline_at are set independently; nothing here
                 * checks their order, so a start of 200 with an end of 100 is stored as given.
                 */
                private long start_at;
                /**
                 * Stored and returned by reference with no copy; null when never set and empty
                 * only if an empty list was passed in.
                 */
                private List<String> ski_ranch_names;

                /**
                 * end_at, entry_deadline_at and start_price are declared further down; Java allows
                 * accessors above their fields, so declaration order has no runtime effect.
                 */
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

                public int getStart_price() {
                    return start_price;
                }

                public void setStart_price(int start_price) {
                    this.start_price = start_price;
                }

                /**
                 * An int, so any value the setter receives is kept whole; no range check is
                 * applied.
                 */
                private int start_price;
                private long end_at;
                private long entry_deadline_at;

                public String getDeparture() {
                    return departure;
                }
                public void setDeparture(String departure) {
                    this.departure = departure;
                }

                public long getStart_at() {
                    return start_at;
                }

                public void setStart_at(long start_at) {
                    this.start_at = start_at;
                }



                public List<String> getSki_ranch_names() {
                    return ski_ranch_names;
                }

                public void setSki_ranch_names(List<String> ski_ranch_names) {
                    this.ski_ranch_names = ski_ranch_names;
                }

                public String getDetail_url() {
                    return detail_url;
                }

                public void setDetail_url(String detail_url) {
                    this.detail_url = detail_url;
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Poster getPoster() {
                    return poster;
                }

                public void setPoster(Poster poster) {
                    this.poster = poster;
                }

                /**
                 * Only x100 to x700 strings, with neither url nor x1000, unlike LogoBean and
                 * ImageBean.
                 */
                public static class Poster implements Serializable{

                    private String x100;
                    private String x200;
                    private String x300;
                    private String x400;
                    private String x500;
                    private String x600;
                    private String x700;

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

                    public String getX600() {
                        return x600;
                    }

                    public void setX600(String x600) {
                        this.x600 = x600;
                    }

                    public String getX700() {
                        return x700;
                    }

                    public void setX700(String x700) {
                        this.x700 = x700;
                    }
                }
            }
        }
    }
}
