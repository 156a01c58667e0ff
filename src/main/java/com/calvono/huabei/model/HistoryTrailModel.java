/*
 * Holds a user's track history in the code, message and data envelope. Data combines two lists of
 * TracksBean, a current month summary, a current season object taken from SeasonSumModel, a
 * milestone list, a float total and a page count. CurrentMonthBean adds a long today value, a list
 * of online games with start and end times, and a third list of TracksBean, so one track type
 * serves all three lists. Every type is a plain Serializable holder with no logic; paging, sums
 * and date handling happen in callers.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class HistoryTrailModel implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * tracks and all_day_tracks are both List<TracksBean> but separate fields. Putting the
         * same TracksBean object in both shares it, so changing a flag through one list shows
         * through the other.
         */
        private List<TracksBean> tracks;
        private List<TracksBean> all_day_tracks;
        private CurrentMonthBean current_month;
        /**
         * The type of current_season is nested in SeasonSumModel, so default serialization of this
         * DataBean also needs that type to be serializable; otherwise writing the object throws
         * NotSerializableException.
         */
        private SeasonSumModel.DataBean.CurrentSeason current_season;
        /**
         * milestone holds boxed Integer values, so a null element throws NullPointerException when
         * unboxed to int, as in int m = milestone.get(0).
         */
        private List<Integer> milestone;
        /**
         * all_of_my_km is a float kept apart from the tracks. Nothing here sums the tracks'
         * ski_distance_meter into it, so the two can differ.
         */
        private float all_of_my_km;
        private int total_pages;

        public List<TracksBean> getTracks() {
            return tracks;
        }

        public void setTracks(List<TracksBean> tracks) {
            this.tracks = tracks;
        }

        public List<TracksBean> getAll_day_tracks() {
            return all_day_tracks;
        }

        public void setAll_day_tracks(List<TracksBean> all_day_tracks) {
            this.all_day_tracks = all_day_tracks;
        }

        public CurrentMonthBean getCurrent_month() {
            return current_month;
        }

        public void setCurrent_month(CurrentMonthBean current_month) {
            this.current_month = current_month;
        }

        public SeasonSumModel.DataBean.CurrentSeason getCurrent_season() {
            return current_season;
        }

        public void setCurrent_season(SeasonSumModel.DataBean.CurrentSeason current_season) {
            this.current_season = current_season;
        }

        public List<Integer> getMilestone() {
            return milestone;
        }

        public void setMilestone(List<Integer> milestone) {
            this.milestone = milestone;
        }

        public float getAll_of_my_km() {
            return all_of_my_km;
        }

        public void setAll_of_my_km(float all_of_my_km) {
            this.all_of_my_km = all_of_my_km;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        /**
         * CurrentMonthBean is a separate object. When current_month is null, none of today,
         * online_games or recorded_days_tracks can be reached, so callers check it first.
         */
        public static class CurrentMonthBean implements Serializable {

            /**
             * today is a long while TracksBean.start_at is an int. Assigning today to start_at
             * needs an explicit cast that keeps only the low 32 bits, whereas an int widens to a
             * long without loss.
             */
            private long today;
            private List<OnlineGamesBean> online_games;
            private List<TracksBean> recorded_days_tracks;

            public long getToday() {
                return today;
            }

            public void setToday(long today) {
                this.today = today;
            }

            public List<OnlineGamesBean> getOnline_games() {
                return online_games;
            }

            public void setOnline_games(List<OnlineGamesBean> online_games) {
                this.online_games = online_games;
            }

            public List<TracksBean> getRecorded_days_tracks() {
                return recorded_days_tracks;
            }

            public void setRecorded_days_tracks(List<TracksBean> recorded_days_tracks) {
                this.recorded_days_tracks = recorded_days_tracks;
            }

            /**
             * start_at and end_at are two longs with no check that end_at is not before start_at.
             * Testing whether a value t lies within a game is left to the caller: for example,
             * start_at 3, end_at 8 and t 5 give 3 <= 5 && 5 <= 8, which is true.
             */
            public static class OnlineGamesBean implements Serializable {

                private String name;
                private long start_at;
                private long end_at;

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

                public long getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(long end_at) {
                    this.end_at = end_at;
                }
            }
        }

        /**
         * TracksBean appears in tracks, all_day_tracks and recorded_days_tracks, so a field added
         * here appears in all three. Every counter is a primitive int that reads 0 when unset, and
         * each flag is a primitive boolean that reads false.
         */
        public static class TracksBean implements Serializable {

            private int id;
            private int club_id;
            private int day_num;
            private int first_num;
            private int ski_ranch_count;
            private int start_at;
            private int duration_second;
            /**
             * The distance, duration and count fields are ints, so a sum over a long list can pass
             * 2147483647 and wrap to a negative value unless the caller adds them as long. For
             * example, three values of 1000000000 sum to -1294967296 as int.
             */
            private int ski_distance_meter;
            private int vertical_distance_meter;
            private int fall_down_count;
            private int top_speed_km_per_hour;
            private String uuid;
            private String detail_url;
            private String share_url;
            /**
             * ski_ranch is a nested holder with only a name, so getSki_ranch().getName() throws
             * NullPointerException when the ranch is absent.
             */
            private SkiRanchBean ski_ranch;
            /**
             * track_ids is a List<Integer> kept next to the int id. Nothing here keeps id inside
             * track_ids or keeps the list free of duplicates.
             */
            private List<Integer> track_ids;
            private boolean has_challenge_game;
            private boolean is_fedbacked;
            private boolean is_sent_to_activity;
            private boolean is_show_feedback;
            private boolean is_time_out_activity;
            private boolean is_valid;
            private boolean noUpload;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClub_id() {
                return club_id;
            }

            public void setClub_id(int club_id) {
                this.club_id = club_id;
            }

            public int getDay_num() {
                return day_num;
            }

            public void setDay_num(int day_num) {
                this.day_num = day_num;
            }

            public int getFirst_num() {
                return first_num;
            }

            public void setFirst_num(int first_num) {
                this.first_num = first_num;
            }

            public int getSki_ranch_count() {
                return ski_ranch_count;
            }

            public void setSki_ranch_count(int ski_ranch_count) {
                this.ski_ranch_count = ski_ranch_count;
            }

            public int getStart_at() {
                return start_at;
            }

            public void setStart_at(int start_at) {
                this.start_at = start_at;
            }

            public int getDuration_second() {
                return duration_second;
            }

            public void setDuration_second(int duration_second) {
                this.duration_second = duration_second;
            }

            public int getSki_distance_meter() {
                return ski_distance_meter;
            }

            public void setSki_distance_meter(int ski_distance_meter) {
                this.ski_distance_meter = ski_distance_meter;
            }

            public int getVertical_distance_meter() {
                return vertical_distance_meter;
            }

            public void setVertical_distance_meter(int vertical_distance_meter) {
                this.vertical_distance_meter = vertical_distance_meter;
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

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public void setDetail_url(String detail_url) {
                this.detail_url = detail_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public SkiRanchBean getSki_ranch() {
                return ski_ranch;
            }

            public void setSki_ranch(SkiRanchBean ski_ranch) {
                this.ski_ranch = ski_ranch;
            }

            public List<Integer> getTrack_ids() {
                return track_ids;
            }

            public void setTrack_ids(List<Integer> track_ids) {
                this.track_ids = track_ids;
            }

            public boolean isHas_challenge_game() {
                return has_challenge_game;
            }

            public void setHas_challenge_game(boolean has_challenge_game) {
                this.has_challenge_game = has_challenge_game;
            }

            /**
             * is_fedbacked() and the other is_ getters return the field under its own name,
             * without an is or get prefix in front of a capitalised property. isHas_challenge_game
             * and isNoUpload, by contrast, do carry the prefix.
             */
            public boolean is_fedbacked() {
                return is_fedbacked;
            }

            public void setIs_fedbacked(boolean is_fedbacked) {
                this.is_fedbacked = is_fedbacked;
            }

            public boolean is_sent_to_activity() {
                return is_sent_to_activity;
            }

            public void setIs_sent_to_activity(boolean is_sent_to_activity) {
                this.is_sent_to_activity = is_sent_to_activity;
            }

            public boolean is_show_feedback() {
                return is_show_feedback;
            }

            public void setIs_show_feedback(boolean is_show_feedback) {
                this.is_show_feedback = is_show_feedback;
            }

            public boolean is_time_out_activity() {
                return is_time_out_activity;
            }

            public void setIs_time_out_activity(boolean is_time_out_activity) {
                this.is_time_out_activity = is_time_out_activity;
            }

            public boolean is_valid() {
                return is_valid;
            }

            public void setIs_valid(boolean is_valid) {
                this.is_valid = is_valid;
            }

            public boolean isNoUpload() {
                return noUpload;
            }

            public void setNoUpload(boolean noUpload) {
                this.noUpload = noUpload;
            }

            public static class SkiRanchBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
