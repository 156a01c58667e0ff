/*
 * Holds one user's profile as a mutable Serializable bean whose fields are filled and read through
 * plain getters and setters that store values as given, with no range or null checks. Nested
 * static beans carry the avatar, club, cover image, medals and preferred brands, and each is also
 * Serializable so the whole graph can be written with Java serialization. equals and hashCode work
 * over the same 29 fields, so beans that compare equal always hash alike. List fields and helper
 * fields such as isSelected, tempData and kol are left out of both, so changing them never alters
 * a bean's equality.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料
 */

public class UserBean implements Serializable{

    private int answers_count;         // 回答数
    private int average_score;                 //咨询平均分
    private AvatarBean avatar;       // 头像信息
    private String nickname;        // 用户昵称
    private String phone;           // 用户手机号
    private int gender;             // 性别
    /**
     * No setter limits status to the codes listed, so any int is stored. The value takes part in
     * equals and hashCode.
     */
    private int status;             // 用户状态 1:正常, 2:禁用, 3:待填写手机号
    private int preference;         // 壁纸偏好
    private String signature;       // 用户签名
    private int faners_count;       // 用户粉丝数量
    private int followers_count;    // 用户关注数量
    private boolean cameraman;      // 是否为摄像师
    private int phone_upload_status;    // 手机上传状态 1:WIFI下, 2:全部, 3:关闭
    private int computer_upload_status; // 电脑上传状态 1:先存储 2:立即上传 3:关闭
    /**
     * Separate from computer_upload_status above and has its own codes. Both are compared by
     * equals, and setting one never updates the other.
     */
    private int user_computer_upload_status; // 电脑上传状态 0:cool off 1:waiting 2:computer_uploading 8:email_send_failed 9:success
    /**
     * Primitive int, so it is 0 until set. It is one of the equality fields, but not the only one:
     * two beans with the same id and different nicknames are not equal.
     */
    private int id;                 // 用户id
    private String uuid;            // 用户简称
    /**
     * Boxed, so it stays null until set. equals treats two nulls as a match, and hashCode counts
     * null as 0; lng below follows the same rules.
     */
    private Double lat;             // 纬度
    private Double lng;             // 经度
    /**
     * No code here keeps it in step with lat and lng, and it is left out of equals and hashCode.
     * The setter stores the caller's list itself, so later changes to that list show through this
     * bean.
     */
    private ArrayList<Double> lng_lat;             // 经度
    /**
     * A long that stays 0 until set. Changing it affects neither equals nor hashCode.
     */
    private long last_update_position_time;     //上次同步位置
    private long birthday;          // 生日
    private int ski_skill_level;    // 滑雪技能等级
    private int snow_skill_level;   // 雪场技能等级
    /**
     * This is the outer UserBean.ImageBean, not the medal image type. equals compares it by
     * instance, because ImageBean has no equals override.
     */
    private ImageBean image;        // 藏品封面 {"url":"xxxx","x100":"xxxx","x50":"xxxx","x200":"xxxx"}
    /**
     * Typed Object, so callers must check the runtime type before use. It is outside equality, and
     * Java serialization of this bean fails unless the stored value is itself Serializable.
     */
    private Object distance;        // 与个人相距公里数
    private int news_count;         // 回复数/通知数
    private int score;              // 积分
    private int download_images_count;  // 下载次数
    private int medals_count;       // 勋章数量
    /**
     * Kept apart from score even though both carry the same label. equals compares each one
     * separately.
     */
    private int points;             // 积分
    private int user_ski_ranches_count; // 已去过的滑雪场
    /**
     * Only this boolean follow flag takes part in equals and hashCode. The int followed on the
     * next line is ignored by both and is not derived from this flag.
     */
    private boolean is_followed;    // 是否跟随
    private int followed;               // 是否跟随
    private boolean show_position;      // 是否显示位置
    private ClubBean club;                           // 俱乐部信息
    private String avg_consultation_star;
    private int accepted_consultation_count;
    /**
     * The three setters below store their lists by reference, and the lists stay null until set.
     * They are not compared, so two users with different medals can still be equal.
     */
    private List<MedalsBean> medals;
    private List<FavorsBean> favors;
    private List<InstructorLevelsBean> instructor_levels;
    private boolean is_2way_followed;
    private boolean is_same_club;
    private boolean is_same_room;
    private boolean is_in_room;//房间内
    private int room_status;
    /**
     * isSelected, isLabelData and tempData are outside equals and hashCode. Flipping them on a
     * bean held in a HashSet or used as a HashMap key leaves it findable, whereas changing any
     * compared field moves its hash.
     */
    private boolean isSelected;
    private boolean isLabelData;
    private int tempData;
    private boolean is_wx_bound;
    /**
     * Outside equals and hashCode, so a change of this flag alone never makes two beans unequal.
     */
    private boolean admin;

    /**
     * A single entry, distinct from the instructor_levels list. Nothing here copies between them,
     * and equals compares neither.
     */
    private InstructorLevelsBean kol;//达人资料

    public int getAnswers_count() {
        return answers_count;
    }

    public void setAnswers_count(int answers_count) {
        this.answers_count = answers_count;
    }

    public int getAverage_score() {
        return average_score;
    }

    public void setAverage_score(int average_score) {
        this.average_score = average_score;
    }

    public boolean isShow_position() {
        return show_position;
    }

    public void setShow_position(boolean show_position) {
        this.show_position = show_position;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public ArrayList<Double> getLng_lat() {
        return lng_lat;
    }

    public void setLng_lat(ArrayList<Double> lng_lat) {
        this.lng_lat = lng_lat;
    }

    public long getLast_update_position_time() {
        return last_update_position_time;
    }

    public void setLast_update_position_time(long last_update_position_time) {
        this.last_update_position_time = last_update_position_time;
    }

    /**
     * Declared among the accessors rather than with the other fields, which Java allows. It stays
     * 0 until set and is outside equality.
     */
    private int sum_ski_distance_meter; // 当前赛季滑雪距离

    public int getSum_ski_distance_meter() {
        return sum_ski_distance_meter;
    }

    public void setSum_ski_distance_meter(int sum_ski_distance_meter) {
        this.sum_ski_distance_meter = sum_ski_distance_meter;
    }

    public InstructorLevelsBean getKol() {
        return kol;
    }

    public void setKol(InstructorLevelsBean kol) {
        this.kol = kol;
    }

    /**
     * This getter is named after the field itself rather than isIs_wx_bound. Its setter is
     * setIs_wx_bound.
     */
    public boolean is_wx_bound() {
        return is_wx_bound;
    }

    public void setIs_wx_bound(boolean is_wx_bound) {
        this.is_wx_bound = is_wx_bound;
    }

    public int getTempData() {
        return tempData;
    }

    public void setTempData(int tempData) {
        this.tempData = tempData;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public boolean isLabelData() {
        return isLabelData;
    }

    /**
     * The setter drops the field's is prefix, so under JavaBeans naming the property is labelData
     * while the field stays isLabelData. setSelected follows the same pattern.
     */
    public void setLabelData(boolean labelData) {
        isLabelData = labelData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the same field as isIs_followed further down, so the two getters always agree.
     * setIs_followed is the only setter for that field.
     */
    public boolean is_followed() {
        return is_followed;
    }

    public boolean is_2way_followed() {
        return is_2way_followed;
    }

    public void setIs_2way_followed(boolean is_2way_followed) {
        this.is_2way_followed = is_2way_followed;
    }

    public boolean is_same_club() {
        return is_same_club;
    }

    public void setIs_same_club(boolean is_same_club) {
        this.is_same_club = is_same_club;
    }

    public boolean is_same_room() {
        return is_same_room;
    }

    public void setIs_same_room(boolean is_same_room) {
        this.is_same_room = is_same_room;
    }

    public boolean is_in_room() {
        return is_in_room;
    }

    public void setIs_in_room(boolean is_in_room) {
        this.is_in_room = is_in_room;
    }

    /**
     * Reads the int followed, which is independent of is_followed. Setting one never changes the
     * other.
     */
    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getAccepted_consultation_count() {
        return accepted_consultation_count;
    }

    public void setAccepted_consultation_count(int accepted_consultation_count) {
        this.accepted_consultation_count = accepted_consultation_count;
    }

    public String getAvg_consultation_star() {
        return avg_consultation_star;
    }

    public void setAvg_consultation_star(String avg_consultation_star) {
        this.avg_consultation_star = avg_consultation_star;
    }

    private String intro;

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
     * May return null, because lat is boxed. Unboxing the result into a double without a null
     * check throws NullPointerException, and getLng below has the same rule.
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

    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean. It is
     * null until setMedals is called.
     */
    public List<MedalsBean> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalsBean> medals) {
        this.medals = medals;
    }

    public List<FavorsBean> getFavors() {
        return favors;
    }

    public void setFavors(List<FavorsBean> favors) {
        this.favors = favors;
    }

    public List<InstructorLevelsBean> getInstructor_levels() {
        return instructor_levels;
    }

    public void setInstructor_levels(List<InstructorLevelsBean> instructor_levels) {
        this.instructor_levels = instructor_levels;
    }

    /**
     * Has the same five URL fields as ImageBean but is a separate type, so neither can be assigned
     * to the other. It does not override equals, so UserBean.equals matches avatars only when both
     * users hold the same AvatarBean instance or both hold null.
     */
    public static class AvatarBean implements Serializable{
        /**
         * url : xxxxxx
         * x200 : xxxxxx
         * x100 : xxxxxx
         * x50 : xxxxxx
         */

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
     * Club record embedded in the profile; its logo is the outer UserBean.ImageBean. Like
     * AvatarBean it keeps Object identity equality, so two UserBeans with identical but separately
     * built clubs compare unequal.
     */
    public static class ClubBean implements Serializable{
        /**
         * id : 3
         * logo : {"url":"/avatars/000/000/003/original/1V3X0140.JPG","x100":"/avatars/000/000/003/x100/1V3X0140.JPG","x50":"/avatars/000/000/003/x50/1V3X0140.JPG","x200":"/avatars/000/000/003/x200/1V3X0140.JPG"}
         * photo_wall_able_type : User
         * photo_wall_able_type_id : 14
         * photo_wall_able_type_uuid :
         * uuid:""
         */

        private int id;
        private String name;
        private ImageBean logo;
        private String photo_wall_able_type;
        private int photo_wall_able_type_id;
        private String photo_wall_able_type_uuid;
        private String uuid;

        public ImageBean getLogo() {
            return logo;
        }

        public void setLogo(ImageBean logo) {
            this.logo = logo;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getPhoto_wall_able_type_uuid() {
            return photo_wall_able_type_uuid;
        }

        public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
            this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
        }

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
     * Multi-size image URLs used for the profile's cover image and the club logo. Inside
     * MedalsBean this name is shadowed by MedalsBean.ImageBean.
     */
    public static class ImageBean implements Serializable{//logo
        /**
         * url :
         * x200 : /avatars/000/000/003/x200/1V3X0140.JPG
         * x100 : /avatars/000/000/003/x100/1V3X0140.JPG
         * x50 : /avatars/000/000/003/x50/1V3X0140.JPG
         * x30:
         */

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
     * A medal's name and image. Inside this class the simple name ImageBean resolves to the nested
     * MedalsBean.ImageBean, not the outer one, so medal images have no x30 size.
     */
    public static class MedalsBean implements Serializable{
        /**
         * name : SSSS
         * image : {"url":"/system/medals/images/000/000/026/original/A_-_SSSS.png","x100":"/system/medals/images/000/000/026/x100/A_-_SSSS.png","x200":"/system/medals/images/000/000/026/x200/A_-_SSSS.png","x50":"/system/medals/images/000/000/026/x50/A_-_SSSS.png"}
         */

        private String name;
        private ImageBean image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        /**
         * Shadows UserBean.ImageBean within MedalsBean. Code outside must write
         * MedalsBean.ImageBean to reach this type, and the two types are not interchangeable.
         */
        public static class ImageBean implements Serializable{
            /**
             * url : /system/medals/images/000/000/026/original/A_-_SSSS.png
             * x100 : /system/medals/images/000/000/026/x100/A_-_SSSS.png
             * x200 : /system/medals/images/000/000/026/x200/A_-_SSSS.png
             * x50 : /system/medals/images/000/000/026/x50/A_-_SSSS.png
             */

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
    }

    /**
     * One preference category with the brands chosen under it. selected_brands is stored by
     * reference and stays null until set.
     */
    public static class FavorsBean implements Serializable{
        /**
         * id : 9
         * name : 滑雪服
         */

        private int id;
        private String name;
        private List<SelectedBrandsBean> selected_brands;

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
         * A brand picked within a category. Unlike ClubBean, its logo is a plain String rather
         * than an ImageBean.
         */
        public static class SelectedBrandsBean implements Serializable{
            /**
             * id : 146
             */

            private String name;
            private int id;
            private String logo;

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
     * Returns true for the same instance, or for another UserBean whose 29 compared fields all
     * match. null and other classes return false before the cast, so the cast below cannot fail.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Using getClass instead of instanceof means a subclass instance and a UserBean are never
        // equal, in either direction, which keeps the check symmetric.
        if (getClass() != obj.getClass())
            return false;
        UserBean other = (UserBean) obj;

        // Any one mismatch returns false. Each ternary uses equals when this side is non-null and
        // otherwise requires the other side to be null too; for example, nickname null against
        // null passes, while null against any non-null string fails. avatar, club and image fall
        // back to identity because their classes do not override equals.
        if (this.gender != other.gender
                || this.status != other.status
                || this.preference != other.preference
                || this.faners_count != other.faners_count
                || this.followers_count != other.followers_count
                || this.cameraman != other.cameraman
                || this.phone_upload_status != other.phone_upload_status
                || this.computer_upload_status != other.computer_upload_status
                || this.user_computer_upload_status != other.user_computer_upload_status
                || this.id != other.id
                || this.birthday != other.birthday
                || this.ski_skill_level != other.ski_skill_level
                || this.snow_skill_level != other.snow_skill_level
                || this.news_count != other.news_count
                || this.score != other.score
                || this.download_images_count != other.download_images_count
                || this.medals_count != other.medals_count
                || this.points != other.points
                || this.user_ski_ranches_count != other.user_ski_ranches_count
                || this.is_followed != other.is_followed
                || (this.nickname != null ? !this.nickname.equals(other.nickname) : other.nickname != null)
                || (this.phone != null ? !this.phone.equals(other.phone) : other.phone != null)
                || (this.signature != null ? !this.signature.equals(other.signature) : other.signature != null)
                || (this.uuid != null ? !this.uuid.equals(other.uuid) : other.uuid != null)
                || (this.lat != null ? !this.lat.equals(other.lat) : other.lat != null)
                || (this.lng != null ? !this.lng.equals(other.lng) : other.lng != null)
                || (this.avatar != null ? !this.avatar.equals(other.avatar) : other.avatar != null)
                || (this.club != null ? !this.club.equals(other.club) : other.club != null)
                || (this.image != null ? !this.image.equals(other.image) : other.image != null)
                ) {
            return false;
        }
        return true;
    }

    /**
     * Combines exactly the fields that equals compares, using the 31 * result + h scheme, so equal
     * beans always produce the same hash. Null references add 0, and booleans add 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = nickname != null ? nickname.hashCode() : 0;
        // 31 * result can exceed int range. Java int arithmetic wraps silently, and the wrapped
        // value is still a valid hash.
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + status;
        result = 31 * result + preference;
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        result = 31 * result + faners_count;
        result = 31 * result + followers_count;
        result = 31 * result + (cameraman ? 1 : 0);
        result = 31 * result + phone_upload_status;
        result = 31 * result + computer_upload_status;
        result = 31 * result + user_computer_upload_status;
        result = 31 * result + id;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        // Folds the 64-bit birthday into 32 bits by XORing its high half into the low half, which
        // gives the same result as Long.hashCode. For example, 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (birthday ^ (birthday >>> 32));
        result = 31 * result + ski_skill_level;
        result = 31 * result + snow_skill_level;
        // avatar, club and image use Object.hashCode, which matches their identity-based equality
        // in equals.
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + news_count;
        result = 31 * result + score;
        result = 31 * result + download_images_count;
        result = 31 * result + medals_count;
        result = 31 * result + (club != null ? club.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + points;
        result = 31 * result + user_ski_ranches_count;
        result = 31 * result + (is_followed ? 1 : 0);
        return result;
    }
}
