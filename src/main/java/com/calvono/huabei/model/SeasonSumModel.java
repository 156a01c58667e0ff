/*
 * Stores season statistics as a nested Serializable tree. The top-level code and msg wrap a
 * DataBean, which holds a CurrentSeason, a share_url string and a list of SeasonsBean entries.
 * CurrentSeason and SeasonsBean share the same field names: distance, speed, drop, track,
 * duration, fall and vertical counters, plus season_start and season_end. Their datestring fields
 * differ in type, though: a String in SeasonsBean and an int in CurrentSeason. Every class only
 * stores values through getters and setters, with no calculation, and fields hold Java defaults
 * until set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field here or in a nested class alters the
 * computed value and breaks reading earlier serialized data.
 */
public class SeasonSumModel implements Serializable {

    /**
     * Reads 0 when never set, the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers need a null check before reaching current_season or seasons.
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
     * Static and Serializable, so it carries no outer-instance reference and serializes along with
     * SeasonSumModel or on its own.
     */
    public static class DataBean implements Serializable {

        /**
         * Set independently of seasons. Nothing here makes current_season equal to, or contained
         * in, any element of that list.
         */
        private CurrentSeason current_season;
        private String share_url;
        /**
         * Null until set. The getter returns the stored list itself, so caller edits change this
         * DataBean.
         */
        private List<SeasonsBean> seasons;

        public CurrentSeason getCurrent_season() {
            return current_season;
        }

        public void setCurrent_season(CurrentSeason current_season) {
            this.current_season = current_season;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<SeasonsBean> getSeasons() {
            return seasons;
        }

        public void setSeasons(List<SeasonsBean> seasons) {
            this.seasons = seasons;
        }

        /**
         * One element of the seasons list. It holds the same statistic names as CurrentSeason, but
         * as a separate class.
         */
        public static class SeasonsBean implements Serializable {

            private String name;
            /**
             * A String here, whereas CurrentSeason.datestring is an int. Moving a value between
             * the two classes needs an explicit conversion.
             */
            private String datestring;
            /**
             * Each counter is an int capped at Integer.MAX_VALUE (2147483647). For example,
             * total_duration_second can hold at most about 68 years of seconds (2147483647 /
             * 31536000 ≈ 68.1).
             */
            private int total_ski_distinct_meter;
            private int top_speed_km_per_hour;
            private int max_drop_meter;
            private int track_count;
            private int total_duration_second;
            private int total_fall_down_count;
            private int total_vertical_distance_meter;
            /**
             * Both are longs, stored as given. Nothing checks that season_start is not after
             * season_end.
             */
            private long season_start;
            private long season_end;

            public long getSeason_start() {
                return season_start;
            }

            public long getSeason_end() {
                return season_end;
            }

            public void setSeason_start(long season_start) {
                this.season_start = season_start;
            }

            public void setSeason_end(long season_end) {
                this.season_end = season_end;
            }

            public int getTotal_duration_second() {
                return total_duration_second;
            }

            public void setTotal_duration_second(int total_duration_second) {
                this.total_duration_second = total_duration_second;
            }

            public int getTotal_fall_down_count() {
                return total_fall_down_count;
            }

            public void setTotal_fall_down_count(int total_fall_down_count) {
                this.total_fall_down_count = total_fall_down_count;
            }

            public int getTotal_vertical_distance_meter() {
                return total_vertical_distance_meter;
            }

            public void setTotal_vertical_distance_meter(int total_vertical_distance_meter) {
                this.total_vertical_distance_meter = total_vertical_distance_meter;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDatestring() {
                return datestring;
            }

            public void setDatestring(String datestring) {
                this.datestring = datestring;
            }

            public int getTotal_ski_distinct_meter() {
                return total_ski_distinct_meter;
            }

            public void setTotal_ski_distinct_meter(int total_ski_distinct_meter) {
                this.total_ski_distinct_meter = total_ski_distinct_meter;
            }

            public int getTop_speed_km_per_hour() {
                return top_speed_km_per_hour;
            }

            public void setTop_speed_km_per_hour(int top_speed_km_per_hour) {
                this.top_speed_km_per_hour = top_speed_km_per_hour;
            }

            public int getMax_drop_meter() {
                return max_drop_meter;
            }

            public void setMax_drop_meter(int max_drop_meter) {
                this.max_drop_meter = max_drop_meter;
            }

            public int getTrack_count() {
                return track_count;
            }

            public void setTrack_count(int track_count) {
                this.track_count = track_count;
            }
        }

        /**
         * Same field names as SeasonsBean, but a distinct type. A CurrentSeason can't be placed
         * into the seasons list, and vice versa.
         */
        public static class CurrentSeason implements Serializable {

            private String name;
            /**
             * An int, unlike the String datestring in SeasonsBean. It reads 0 when never set.
             */
            private int datestring;
            private int total_ski_distinct_meter;
            private int top_speed_km_per_hour;
            private int max_drop_meter;
            private int track_count;
            private int total_duration_second;
            private int total_fall_down_count;
            private int total_vertical_distance_meter;
            /**
             * Longs with no ordering check between start and end. Both default to 0.
             */
            private long season_start;
            private long season_end;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDatestring() {
                return datestring;
            }

            public void setDatestring(int datestring) {
                this.datestring = datestring;
            }

            public int getTotal_ski_distinct_meter() {
                return total_ski_distinct_meter;
            }

            public void setTotal_ski_distinct_meter(int total_ski_distinct_meter) {
                this.total_ski_distinct_meter = total_ski_distinct_meter;
            }

            public int getTop_speed_km_per_hour() {
                return top_speed_km_per_hour;
            }

            public void setTop_speed_km_per_hour(int top_speed_km_per_hour) {
                this.top_speed_km_per_hour = top_speed_km_per_hour;
            }

            public int getMax_drop_meter() {
                return max_drop_meter;
            }

            public void setMax_drop_meter(int max_drop_meter) {
                this.max_drop_meter = max_drop_meter;
            }

            public int getTrack_count() {
                return track_count;
            }

            public void setTrack_count(int track_count) {
                this.track_count = track_count;
            }

            public int getTotal_duration_second() {
                return total_duration_second;
            }

            public void setTotal_duration_second(int total_duration_second) {
                this.total_duration_second = total_duration_second;
            }

            public int getTotal_fall_down_count() {
                return total_fall_down_count;
            }

            public void setTotal_fall_down_count(int total_fall_down_count) {
                this.total_fall_down_count = total_fall_down_count;
            }

            public int getTotal_vertical_distance_meter() {
                return total_vertical_distance_meter;
            }

            public void setTotal_vertical_distance_meter(int total_vertical_distance_meter) {
                this.total_vertical_distance_meter = total_vertical_distance_meter;
            }

            public long getSeason_start() {
                return season_start;
            }

            public void setSeason_start(long season_start) {
                this.season_start = season_start;
            }

            public long getSeason_end() {
                return season_end;
            }

            public void setSeason_end(long season_end) {
                this.season_end = season_end;
            }
        }
    }
}
