/*
 * Holds one user's position entry: uuid, user id, a status string, lat and lng, nickname, coach
 * and camera flags, two skill levels, ski distance, duration, gender, an avatar in the nested
 * AvatarBean and an int isFirst value. Accessors only read or write single fields. Several
 * accessor names differ from their fields: isFirst is read through getIs_first, isCamera through
 * is_camera and isCoach through is_coach, so searching by field name misses those methods. Unlike
 * most models nearby, neither this class nor AvatarBean implements Serializable.
 */
package com.calvono.huabei.model;

public class TrailPositionModel {

    private String uuid;
    private int user_id;
    /**
     * A String, unlike the int status in TrailHeadModel.DataBean, and no set of allowed values is
     * checked here.
     */
    private String status;
    /**
     * lat and lng are stored as given, with no range check.
     */
    private double lat;
    private double lng;
    private String nickname;
    private boolean isCoach;
    private int ski_skill_level;
    private int snow_skill_level;
    private boolean isCamera;
    private int ski_distance;
    private int duration;
    /**
     * An int code with default 0; the meaning of its values is not defined in this class.
     */
    private int gender;
    private AvatarBean avatar;
    /**
     * An int rather than a boolean; the class attaches no meaning to particular values and
     * defaults it to 0.
     */
    private int isFirst;

    public int getIs_first() {
        return isFirst;
    }

    public void setIs_first(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSki_distance() {
        return ski_distance;
    }

    public void setSki_distance(int ski_distance) {
        this.ski_distance = ski_distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean is_camera() {
        return isCamera;
    }

    public void setIs_camera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    public boolean is_coach() {
        return isCoach;
    }

    public void setIs_coach(boolean isCoach) {
        this.isCoach = isCoach;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    /**
     * Static nested and independent of its owner; url and the x-named strings are set separately,
     * with no link between them.
     */
    public static class AvatarBean {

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
}
