/*
 * Holds one personal-center response as a tree: an envelope with an int code, a msg string and a
 * DataBean, whose only content is a UserBean carrying profile values plus nested beans for avatar,
 * image, club, favors with their brands, and instructor or kol levels. Each class is a mutable
 * bean of private fields whose public getters and setters add no checks, defaults or derived
 * values, so whatever fills the tree decides what is present. Each class implements Serializable
 * and none declares serialVersionUID, so the JVM computes one from the class shape; adding,
 * removing or renaming fields or non-private methods makes earlier serialized copies fail to load.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * The code, msg and data fields are independent, so setting one never changes another, and nothing
 * here ties a given code to data being present.
 */
public class PersonalCenterInfo implements Serializable {

    /**
     * A primitive int, so an envelope whose code was never set reads 0, and a missing code cannot
     * be told apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so reaching the profile as getData().getUser() needs a
     * null check at each of the two steps.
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
     * Adds one level between the envelope and the profile and holds nothing but the user, so a
     * profile is reached through data and then user.
     */
    public static class DataBean implements Serializable {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * Replacing the user swaps the whole profile object; the previous UserBean is not merged
         * into the new one or copied.
         */
        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * One user's profile. Its int, long and boolean fields read 0 or false when unset, while
         * its Double, String, Object, List and bean fields read null, so a zero count and a null
         * list may both mean the value was absent.
         */
        public static class UserBean implements Serializable {

            private int id;
            private String nickname;
            private String phone;
            private int gender;
            /**
             * A long, unlike the int counters, so values past the int range fit; nothing in this
             * class fixes its unit or converts it.
             */
            private long birthday;
            private int ski_skill_level;
            private int status;
            private int snow_skill_level;
            private int preference;
            private String signature;
            /**
             * Declared as Object, so any value can be stored; readers must check its runtime type
             * before casting, since a wrong cast throws ClassCastException.
             */
            private Object distance;
            //专属头像
            private AvatarBean avatar;
            /**
             * Counters such as faners_count, followers_count and news_count are plain ints with no
             * range check, so a negative or stale value is stored as given.
             */
            private int faners_count;
            private int followers_count;
            /**
             * A boxed Double, unlike the other numbers, so an unset latitude stays null; unboxing
             * it, for example by assigning getLat() to a double, throws NullPointerException.
             */
            private Double lat;
            private Double lng;
            /**
             * cameraman and admin are primitive booleans, so an unset flag reads false, the same
             * as an explicit false.
             */
            private boolean cameraman;
            private int news_count;
            private int score;
            private int download_images_count;
            /**
             * computer_upload_status, phone_upload_status and user_computer_upload_status are
             * three independent ints; nothing here relates one to another or limits their values.
             */
            private int computer_upload_status;
            private int phone_upload_status;
            private int user_computer_upload_status;
            //勋章数量
            private int medals_count;
            //使用中的勋章数组
            private List<MedalModel.DataBean.MedalsBean> medals;
            //我的钱包里面的金币
            private int points;
            //我在滑呗哪些雪场有活动
            private int user_ski_ranches_count;
            //我有没有关注你
            private boolean is_followed;
            //我关注的类型 取决我是什么身份 可能对应multiple 也可能对应kol
            private InstructorLevelsBean kol;
            //我关注的品牌们
            private List<FavorsBean> favors;
            //我关注我俱乐部
            private ClubBean club;
            //我的水印
            private ImageBean image;
            //我有几个执教类型 和最高教练证
            private List<InstructorLevelsBean> instructor_levels;
            /**
             * Kept apart from the instructor_levels list; the two are set separately and nothing
             * here checks that they agree.
             */
            private int instructor_level_status;
//            个人简介
            private String intro;
            /**
             * An int, so an unset amount reads 0; nothing here fixes a unit or a sign.
             */
            private int amounts;
            //管理员
            private boolean admin;
            /**
             * Written with its full package name because inside UserBean the simple name
             * InstructorLevelsBean resolves to the nested class below; dropping the qualifier here
             * and in the getter and setter would switch this field to that other type.
             */
            private com.calvono.huabei.model.InstructorLevelsBean ski_school;
            //微信是否绑定
            private boolean is_wx_bound;
            /**
             * Its reader is named isCan_add_top, so JavaBeans tools see a boolean property called
             * can_add_top that pairs with setCan_add_top.
             */
            private boolean can_add_top;
            private int activity_count;//该用户参与的活动数量

            /**
             * Stored next to the int id; the two are set separately and nothing here checks that
             * they match.
             */
            private String uuid;

            public boolean isCan_add_top() {
                return can_add_top;
            }

            public void setCan_add_top(boolean can_add_top) {
                this.can_add_top = can_add_top;
            }

            /**
             * Returns the top-level type, so a value taken from kol or instructor_levels cannot be
             * passed to setSki_school without conversion.
             */
            public com.calvono.huabei.model.InstructorLevelsBean getSki_school() {
                return ski_school;
            }

            public void setSki_school(com.calvono.huabei.model.InstructorLevelsBean ski_school) {
                this.ski_school = ski_school;
            }

            public boolean isAdmin() {
                return admin;
            }

            public void setAdmin(boolean admin) {
                this.admin = admin;
            }

            public int getAmounts() {
                return amounts;
            }

            public void setAmounts(int amounts) {
                this.amounts = amounts;
            }

            /**
             * Returns the single nested level stored as kol, or null; it is the same nested type
             * as each instructor_levels element, so code written for list entries also accepts it.
             */
            public InstructorLevelsBean getKol() {
                return kol;
            }

            public void setKol(InstructorLevelsBean kol) {
                this.kol = kol;
            }

            /**
             * The only reader of is_wx_bound. Under JavaBeans naming, an is prefix followed by
             * _wx_bound yields a property named _wx_bound, so this getter does not pair with
             * setIs_wx_bound, unlike isIs_followed and setIs_followed further down.
             */
            public boolean is_wx_bound() {
                return is_wx_bound;
            }

            public void setIs_wx_bound(boolean is_wx_bound) {
                this.is_wx_bound = is_wx_bound;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getInstructor_level_status() {
                return instructor_level_status;
            }

            public void setInstructor_level_status(int instructor_level_status) {
                this.instructor_level_status = instructor_level_status;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            /**
             * Reads the same field as isIs_followed further down; both return is_followed, and
             * only setIs_followed writes it.
             */
            public boolean is_followed() {
                return is_followed;
            }


            public int getActivity_count() {
                return activity_count;
            }

            public void setActivity_count(int activity_count) {
                this.activity_count = activity_count;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPreference() {
                return preference;
            }

            public void setPreference(int preference) {
                this.preference = preference;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getFaners_count() {
                return faners_count;
            }

            public void setFaners_count(int faners_count) {
                this.faners_count = faners_count;
            }

            public int getFollowers_count() {
                return followers_count;
            }

            public void setFollowers_count(int followers_count) {
                this.followers_count = followers_count;
            }

            public boolean isCameraman() {
                return cameraman;
            }

            public void setCameraman(boolean cameraman) {
                this.cameraman = cameraman;
            }

            public int getPhone_upload_status() {
                return phone_upload_status;
            }

            public void setPhone_upload_status(int phone_upload_status) {
                this.phone_upload_status = phone_upload_status;
            }

            public int getComputer_upload_status() {
                return computer_upload_status;
            }

            public void setComputer_upload_status(int computer_upload_status) {
                this.computer_upload_status = computer_upload_status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns null when no latitude was set; the same holds for getLng.
             */
            public Double getLat() {
                return lat;
            }

            public void setLat(Double lat) {
                this.lat = lat;
            }

            public Double getLng() {
                return lng;
            }

            public void setLng(Double lng) {
                this.lng = lng;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public int getSki_skill_level() {
                return ski_skill_level;
            }

            public void setSki_skill_level(int ski_skill_level) {
                this.ski_skill_level = ski_skill_level;
            }

            public int getSnow_skill_level() {
                return snow_skill_level;
            }

            public void setSnow_skill_level(int snow_skill_level) {
                this.snow_skill_level = snow_skill_level;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

            public int getNews_count() {
                return news_count;
            }

            public void setNews_count(int news_count) {
                this.news_count = news_count;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getDownload_images_count() {
                return download_images_count;
            }

            public void setDownload_images_count(int download_images_count) {
                this.download_images_count = download_images_count;
            }

            public int getUser_computer_upload_status() {
                return user_computer_upload_status;
            }

            public void setUser_computer_upload_status(int user_computer_upload_status) {
                this.user_computer_upload_status = user_computer_upload_status;
            }

            public int getMedals_count() {
                return medals_count;
            }

            public void setMedals_count(int medals_count) {
                this.medals_count = medals_count;
            }

            /**
             * Returns the stored ClubBean or null; a UserBean holds at most one club, unlike
             * favors, which is a list.
             */
            public ClubBean getClub() {
                return club;
            }

            public void setClub(ClubBean club) {
                this.club = club;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getUser_ski_ranches_count() {
                return user_ski_ranches_count;
            }

            public void setUser_ski_ranches_count(int user_ski_ranches_count) {
                this.user_ski_ranches_count = user_ski_ranches_count;
            }

            /**
             * Together with setIs_followed this forms the is_followed property under JavaBeans
             * naming; is_followed() above reads the same value under a property that tools name
             * _followed.
             */
            public boolean isIs_followed() {
                return is_followed;
            }

            public void setIs_followed(boolean is_followed) {
                this.is_followed = is_followed;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show in this
             * bean; it is null until setMedals is called. Serializing a UserBean also serializes
             * each element, so MedalModel.DataBean.MedalsBean must be serializable for that to
             * succeed.
             */
            public List<MedalModel.DataBean.MedalsBean> getMedals() {
                return medals;
            }

            public void setMedals(List<MedalModel.DataBean.MedalsBean> medals) {
                this.medals = medals;
            }

            /**
             * Also returns the stored list itself, or null when unset; each FavorsBean in turn
             * holds its own selected_brands list.
             */
            public List<FavorsBean> getFavors() {
                return favors;
            }

            public void setFavors(List<FavorsBean> favors) {
                this.favors = favors;
            }

            /**
             * Returns the stored list, or null when unset; the list may hold any number of levels,
             * including none, and nothing here sorts them.
             */
            public List<InstructorLevelsBean> getInstructor_levels() {
                return instructor_levels;
            }

            public void setInstructor_levels(List<InstructorLevelsBean> instructor_levels) {
                this.instructor_levels = instructor_levels;
            }

            /**
             * Has the same five string fields as AvatarBean, yet the two are distinct types, so a
             * value cannot be moved between image and avatar without copying each field.
             */
            public static class ImageBean implements Serializable {

                private String url;
                /**
                 * Each variant is its own string with no fallback; when the wanted one is null,
                 * the caller must choose another field itself.
                 */
                private String x200;
                private String x100;
                private String x50;
                private String x30;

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

                public String getX30() {
                    return x30;
                }

                public void setX30(String x30) {
                    this.x30 = x30;
                }
            }

            /**
             * Its variants run from x200 down to x30, unlike LogoBean, which runs from x700 down
             * to x50 and has no x30, so code that picks a variant by name must use the field set
             * of the exact type.
             */
            public static class AvatarBean implements Serializable {

                private String url;
                private String x200;
                private String x100;
                private String x50;
                private String x30;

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

                public String getX30() {
                    return x30;
                }

                public void setX30(String x30) {
                    this.x30 = x30;
                }
            }

            /**
             * A club entry with a name, an int id, a uuid and the photo_wall_able_type fields.
             * Fields are declared between accessors; Java resolves field names across the whole
             * class body, so their position has no effect.
             */
            public static class ClubBean implements Serializable {


                private String name;

                private int id;

                /**
                 * photo_wall_able_type, photo_wall_able_type_id and photo_wall_able_type_uuid are
                 * a string, an int and a string set one at a time; nothing here keeps the three
                 * consistent.
                 */
                private String photo_wall_able_type;
                private int photo_wall_able_type_id;

                public String getPhoto_wall_able_type_uuid() {
                    return photo_wall_able_type_uuid;
                }

                public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
                    this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
                }

                private String photo_wall_able_type_uuid;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                private String uuid;

                public int getPhoto_wall_able_type_id() {
                    return photo_wall_able_type_id;
                }

                public void setPhoto_wall_able_type_id(int photo_wall_able_type_id) {
                    this.photo_wall_able_type_id = photo_wall_able_type_id;
                }

                public String getPhoto_wall_able_type() {
                    return photo_wall_able_type;
                }

                public void setPhoto_wall_able_type(String photo_wall_able_type) {
                    this.photo_wall_able_type = photo_wall_able_type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }


            /**
             * One favor entry with id, name, uuid and a list of SelectedBrandsBean; the list stays
             * null until setSelected_brands is called and is returned without copying.
             */
            public static class FavorsBean implements Serializable {

                private int id;
                private String name;
                //品牌们
                private List<SelectedBrandsBean> selected_brands;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                private String uuid;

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

                public List<SelectedBrandsBean> getSelected_brands() {
                    return selected_brands;
                }

                public void setSelected_brands(List<SelectedBrandsBean> selected_brands) {
                    this.selected_brands = selected_brands;
                }

                /**
                 * One brand with id, name, uuid and logo, where logo is a plain string rather than
                 * the LogoBean used by InstructorLevelsBean.
                 */
                public static class SelectedBrandsBean implements Serializable {

                    private int id;
                    private String name;
                    private String logo;

                    public String getUuid() {
                        return uuid;
                    }

                    public void setUuid(String uuid) {
                        this.uuid = uuid;
                    }

                    private String uuid;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                }
            }

            /**
             * Shared by kol and instructor_levels. It has the same simple name as the top-level
             * com.calvono.huabei.model.InstructorLevelsBean used by ski_school, yet the two types are
             * unrelated.
             */
            public static class InstructorLevelsBean implements Serializable {

                /**
                 * short_name, system_name and level_name are independent strings; none is built
                 * from another, so each must be set on its own.
                 */
                private String short_name;
                private int id;
                private String system_name;
                private String level_name;
                /**
                 * logo and full_logo share the LogoBean type but are set separately; either may be
                 * null while the other is set.
                 */
                private LogoBean logo;
                private LogoBean full_logo;
                private String uuid;
                /**
                 * desc is free text stored as given; no length limit or trimming is applied.
                 */
                private String desc;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public String getShort_name() {
                    return short_name;
                }

                public void setShort_name(String short_name) {
                    this.short_name = short_name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getSystem_name() {
                    return system_name;
                }

                public void setSystem_name(String system_name) {
                    this.system_name = system_name;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public LogoBean getLogo() {
                    return logo;
                }

                public void setLogo(LogoBean logo) {
                    this.logo = logo;
                }

                public LogoBean getFull_logo() {
                    return full_logo;
                }

                public void setFull_logo(LogoBean full_logo) {
                    this.full_logo = full_logo;
                }

                /**
                 * Holds url plus x700, x300, x200, x100 and x50; there is no x30 and no x1000
                 * here, so a variant present in other image beans may have no counterpart.
                 */
                public static class LogoBean implements Serializable {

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
}
