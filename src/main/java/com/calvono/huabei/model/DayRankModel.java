/*
 * Response envelope for one user's ski ranking summary: code and msg at the top and a DataBean
 * holding distances, week, month and club ranks, online game details, user profile fields and
 * share settings. No method computes anything; each getter returns what its setter stored, and
 * fields left unset read 0, false or null. The club logo and the online game cover both reuse
 * ClubBean.CoverBean, so changing that class changes both fields here. Field declarations are
 * scattered among their accessors, which Java allows in any order.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DayRankModel implements Serializable{

    /**
     * Stored as received; callers decide which values mean success before reading data.
     */
    private int code;
    /**
     * Null when no payload was set, so getData() must be checked before any field is read.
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

    public static class DataBean implements Serializable{

        /**
         * is_show has two readers, is_show() and isIs_show(), both returning this field;
         * setIs_show is its only writer.
         */
        private boolean is_show;
        private int ski_ranch_id;
        private String ski_ranch_name;
        /**
         * ski_distance_meter, ski_distance_meter_with_day and snow_season_total_meter are separate
         * ints filled independently; nothing here derives one from another or checks that they
         * agree.
         */
        private int ski_distance_meter;
        //周排名
        private int week_rank;
        //月排名
        private int month_rank;

        /**
         * Rank fields read 0 when never set, so a stored 0 and a missing rank look the same to
         * callers.
         */
        public int getWeek_rank() {
            return week_rank;
        }

        public void setWeek_rank(int week_rank) {
            this.week_rank = week_rank;
        }

        public int getMonth_rank() {
            return month_rank;
        }

        public void setMonth_rank(int month_rank) {
            this.month_rank = month_rank;
        }

        public int getClub_rank() {
            return club_rank;
        }

        public void setClub_rank(int club_rank) {
            this.club_rank = club_rank;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        /**
         * Returns the same ClubBean.CoverBean instance the setter stored, not a copy; null when no
         * logo was set.
         */
        public ClubBean.CoverBean getClub_logo() {
            return club_logo;
        }

        public void setClub_logo(ClubBean.CoverBean club_logo) {
            this.club_logo = club_logo;
        }

        /**
         * Kept apart from ski_distance_meter; nothing here sums or compares the two.
         */
        private int ski_distance_meter_with_day;
        /**
         * No range check is applied; any int the setter receives is kept.
         */
        private int beat_other;
        //本月俱乐部排名
        private int club_rank;
        //俱乐部名称
        private String club_name;
        //俱乐部头像
        private ClubBean.CoverBean club_logo;
        //在线赛的开始时间
        private long online_game_start_at;
        //在线赛的结束时间
        private long online_game_end_at;
        //当前时间
        private long upload_at;

        /**
         * Online game share url, title, description and cover are four independent fields, each
         * null when not set.
         */
        public String getOnline_game_share_url() {
            return online_game_share_url;
        }

        public void setOnline_game_share_url(String online_game_share_url) {
            this.online_game_share_url = online_game_share_url;
        }

        public String getOnline_game_title() {
            return online_game_title;
        }

        public void setOnline_game_title(String online_game_title) {
            this.online_game_title = online_game_title;
        }

        public String getOnline_game_desc() {
            return online_game_desc;
        }

        public void setOnline_game_desc(String online_game_desc) {
            this.online_game_desc = online_game_desc;
        }

        public ClubBean.CoverBean getOnline_game_cover() {
            return online_game_cover;
        }

        public void setOnline_game_cover(ClubBean.CoverBean online_game_cover) {
            this.online_game_cover = online_game_cover;
        }

        /*在线赛分享地址*/
        private String online_game_share_url;
        /*在线赛分享的标题*/
        private String online_game_title;
        /**
         * Together with the share url and title above, these describe the online game; none is
         * required by this class.
         */
        private String online_game_desc;
        private ClubBean.CoverBean online_game_cover;

        //用户名
        private String user_name;
        //用户性别
        private int user_gender;
        //用户头像
        private UserBean.AvatarBean user_avatar_versions_url;
        //地图封面
        private String track_image;
        //滑雪总里程
        private int snow_season_total_meter;

        /**
         * The ski ranch is referenced by id, name and uuid through separate setters, so they can
         * disagree if only one is updated.
         */
        public String getSki_ranch_uuid() {
            return ski_ranch_uuid;
        }

        public void setSki_ranch_uuid(String ski_ranch_uuid) {
            this.ski_ranch_uuid = ski_ranch_uuid;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        //滑雪场的uuid
        private String ski_ranch_uuid;

        //开板的分享地址
        private String share_url;
        //是否显示开板的分享
        private boolean show_kailas;

        /**
         * Defaults to false, so the share stays off unless setShow_kailas(true) is called.
         */
        public boolean isShow_kailas() {
            return show_kailas;
        }

        public void setShow_kailas(boolean show_kailas) {
            this.show_kailas = show_kailas;
        }

        /**
         * Start, end and upload_at are longs set independently; nothing checks their order, so an
         * end of 100 with a start of 200 is kept as given.
         */
        public long getOnline_game_start_at() {
            return online_game_start_at;
        }

        public void setOnline_game_start_at(long online_game_start_at) {
            this.online_game_start_at = online_game_start_at;
        }

        public long getOnline_game_end_at() {
            return online_game_end_at;
        }

        public void setOnline_game_end_at(long online_game_end_at) {
            this.online_game_end_at = online_game_end_at;
        }

        public long getUpload_at() {
            return upload_at;
        }

        public void setUpload_at(long upload_at) {
            this.upload_at = upload_at;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        /**
         * Returns the stored avatar object directly; null when never set.
         */
        public UserBean.AvatarBean getUser_avatar_versions_url() {
            return user_avatar_versions_url;
        }

        public void setUser_avatar_versions_url(UserBean.AvatarBean user_avatar_versions_url) {
            this.user_avatar_versions_url = user_avatar_versions_url;
        }

        /**
         * Same value as isIs_show(), kept as a second reader of is_show.
         */
        public boolean is_show() {
            return is_show;
        }

        public String getTrack_image() {
            return track_image;
        }

        public void setTrack_image(String track_image) {
            this.track_image = track_image;
        }

        /**
         * An int, so totals above 2147483647 cannot be held; the setter stores whatever int it
         * receives.
         */
        public int getSnow_season_total_meter() {
            return snow_season_total_meter;
        }

        public void setSnow_season_total_meter(int snow_season_total_meter) {
            this.snow_season_total_meter = snow_season_total_meter;
        }

        public int getSki_distance_meter() {
            return ski_distance_meter;
        }

        public void setSki_distance_meter(int ski_distance_meter) {
            this.ski_distance_meter = ski_distance_meter;
        }

        public int getSki_distance_meter_with_day() {
            return ski_distance_meter_with_day;
        }

        public void setSki_distance_meter_with_day(int ski_distance_meter_with_day) {
            this.ski_distance_meter_with_day = ski_distance_meter_with_day;
        }

        public int getBeat_other() {
            return beat_other;
        }

        public void setBeat_other(int beat_other) {
            this.beat_other = beat_other;
        }

        public int getSki_ranch_id() {
            return ski_ranch_id;
        }

        public void setSki_ranch_id(int ski_ranch_id) {
            this.ski_ranch_id = ski_ranch_id;
        }

        public String getSki_ranch_name() {
            return ski_ranch_name;
        }

        public void setSki_ranch_name(String ski_ranch_name) {
            this.ski_ranch_name = ski_ranch_name;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }
    }
}
