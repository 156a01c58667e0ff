/*
 * Holds a paged response: an int code, a String msg and a DataBean whose tracks list sits beside a
 * total_pages count. Each TracksBean keeps one track's numbers and strings as they are supplied,
 * and nothing here converts units, formats times or checks that values are positive. Values pass
 * in and out only through getters and setters, and every nested class is Serializable so one
 * instance can travel as a whole graph.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class StoryTrailModel implements Serializable {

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

        private List<TracksBean> tracks;
        /**
         * Only stored here; no code in this class compares it with the number of elements in
         * tracks or with any page index.
         */
        private int total_pages;

        public List<TracksBean> getTracks() {
            return tracks;
        }

        public void setTracks(List<TracksBean> tracks) {
            this.tracks = tracks;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public static class TracksBean implements Serializable {

            private int id;
            /**
             * Kept as an int, like the next two fields, so a value beyond 2147483647 cannot be
             * held; the unit is not defined in this class.
             */
            private int start_at;
            private int duration_second;
            private int ski_distance_meter;
            /**
             * The only float among the numbers, so only this measure keeps a fractional part while
             * the others are whole ints.
             */
            private float top_speed_km_per_hour;
            private String ski_ranch_name;
            /**
             * track_image is a plain String, and is_generate_image is a separate flag; nothing
             * here ties one to the other, so a caller must set both.
             */
            private String track_image;
            private boolean is_generate_image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public float getTop_speed_km_per_hour() {
                return top_speed_km_per_hour;
            }

            public void setTop_speed_km_per_hour(float top_speed_km_per_hour) {
                this.top_speed_km_per_hour = top_speed_km_per_hour;
            }

            public String getSki_ranch_name() {
                return ski_ranch_name;
            }

            public void setSki_ranch_name(String ski_ranch_name) {
                this.ski_ranch_name = ski_ranch_name;
            }

            public String getTrack_image() {
                return track_image;
            }

            public void setTrack_image(String track_image) {
                this.track_image = track_image;
            }

            /**
             * The getter puts the boolean getter prefix "is" in front of the field's own is_
             * prefix, giving isIs_generate_image; renaming either side changes the property name
             * that bean-style tools derive.
             */
            public boolean isIs_generate_image() {
                return is_generate_image;
            }

            public void setIs_generate_image(boolean is_generate_image) {
                this.is_generate_image = is_generate_image;
            }
        }
    }
}
