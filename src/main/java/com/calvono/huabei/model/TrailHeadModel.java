/*
 * Holds an int code, a msg string and a DataBean payload describing one tracked session with its
 * speeds, altitudes, distances, duration, offsets, counts, device and app details, timestamps and
 * ids. Both classes are mutable Serializable beans whose accessors only read or write single
 * fields, so no value is checked, converted or derived here. Field and accessor names use
 * snake_case. Time values such as created_at, updated_at and start_at are kept as text rather than
 * parsed. Because default serialization covers the whole object, any value put into the two
 * Object-typed fields must itself be serializable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailHeadModel implements Serializable {

    /**
     * Primitive int, so an unset code reads as 0; this class gives no meaning to particular
     * values.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers of getData should check before reaching into the
     * payload.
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
     * Static nested, so instances can be built and passed around without a TrailHeadModel.
     */
    public static class DataBean implements Serializable {

        private int id;
        /**
         * Speed fields are int, so fractional values cannot be held here and must be rounded
         * before they are set.
         */
        private int average_speed_km_per_hour;
        /**
         * Typed Object, so it accepts any value, and callers of getLegacy_id must check the
         * runtime type before use. With Java serialization, a value that is not serializable makes
         * writing the object fail.
         */
        private Object legacy_id;
        private int user_id;
        /**
         * Kept as a String exactly as supplied, with no parsing or format check, so comparing
         * times requires parsing them first.
         */
        private String updated_at;
        private String device_model;
        private String system_release;
        private int top_speed_km_per_hour;
        private int status;
        /**
         * Its getter is named is_feedback() rather than following a get or isX pattern, so search
         * for that name when tracing usages.
         */
        private boolean is_feedback;
        /**
         * latitude_offset is an int while longitude_offset below is a String, so the two offsets
         * need different handling when read.
         */
        private int latitude_offset;
        /**
         * Counts default to 0 when never set, so a missing count cannot be told apart from zero.
         */
        private int fall_down_count;
        private String version_name;
        private int ski_ranch_id;
        private int duration_second;
        /**
         * Boolean fields default to false, so an absent value reads the same as an explicit false.
         */
        private boolean has_challenge_game;
        private int max_altitude_meter;
        private int chair_lift_distance_meter;
        private int max_chair_lift_speed_meter_per_second;
        /**
         * Object-typed like legacy_id; getSki_ranch_last_updated_at returns it uncast.
         */
        private Object ski_ranch_last_updated_at;
        private String terminal;
        private int ski_distance_meter;
        private int chair_lift_count;
        private String created_at;
        /**
         * version_code is an int and version_name a String; they are set separately and nothing
         * here keeps them in step.
         */
        private int version_code;
        private String start_at;
        private int distance_traveled_meter;
        private int min_altitude_meter;
        private int vertical_distance_meter;
        private String longitude_offset;
        private int club_id;
        /**
         * uuid is a String while id is an int; the two identifiers are separate fields, and no
         * link between them is enforced here.
         */
        private String uuid;
        /**
         * Integer angle, so, as with the speeds, fractional values cannot be stored.
         */
        private int max_slopeangle;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public boolean is_feedback() {
            return is_feedback;
        }

        public void setIs_feedback(boolean is_feedback) {
            this.is_feedback = is_feedback;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getTop_speed_km_per_hour() {
            return top_speed_km_per_hour;
        }

        public void setTop_speed_km_per_hour(int top_speed_km_per_hour) {
            this.top_speed_km_per_hour = top_speed_km_per_hour;
        }

        public int getMax_altitude_meter() {
            return max_altitude_meter;
        }

        public void setMax_altitude_meter(int max_altitude_meter) {
            this.max_altitude_meter = max_altitude_meter;
        }

        public int getMin_altitude_meter() {
            return min_altitude_meter;
        }

        public void setMin_altitude_meter(int min_altitude_meter) {
            this.min_altitude_meter = min_altitude_meter;
        }

        public int getAverage_speed_km_per_hour() {
            return average_speed_km_per_hour;
        }

        public void setAverage_speed_km_per_hour(int average_speed_km_per_hour) {
            this.average_speed_km_per_hour = average_speed_km_per_hour;
        }

        public int getDistance_traveled_meter() {
            return distance_traveled_meter;
        }

        public void setDistance_traveled_meter(int distance_traveled_meter) {
            this.distance_traveled_meter = distance_traveled_meter;
        }

        public int getVertical_distance_meter() {
            return vertical_distance_meter;
        }

        public void setVertical_distance_meter(int vertical_distance_meter) {
            this.vertical_distance_meter = vertical_distance_meter;
        }

        public int getDuration_second() {
            return duration_second;
        }

        public void setDuration_second(int duration_second) {
            this.duration_second = duration_second;
        }

        public int getLatitude_offset() {
            return latitude_offset;
        }

        public void setLatitude_offset(int latitude_offset) {
            this.latitude_offset = latitude_offset;
        }

        public String getLongitude_offset() {
            return longitude_offset;
        }

        public void setLongitude_offset(String longitude_offset) {
            this.longitude_offset = longitude_offset;
        }

        public int getFall_down_count() {
            return fall_down_count;
        }

        public void setFall_down_count(int fall_down_count) {
            this.fall_down_count = fall_down_count;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public int getSki_distance_meter() {
            return ski_distance_meter;
        }

        public void setSki_distance_meter(int ski_distance_meter) {
            this.ski_distance_meter = ski_distance_meter;
        }

        public int getChair_lift_distance_meter() {
            return chair_lift_distance_meter;
        }

        public void setChair_lift_distance_meter(int chair_lift_distance_meter) {
            this.chair_lift_distance_meter = chair_lift_distance_meter;
        }

        public int getMax_slopeangle() {
            return max_slopeangle;
        }

        public void setMax_slopeangle(int max_slopeangle) {
            this.max_slopeangle = max_slopeangle;
        }

        public int getMax_chair_lift_speed_meter_per_second() {
            return max_chair_lift_speed_meter_per_second;
        }

        public void setMax_chair_lift_speed_meter_per_second(int max_chair_lift_speed_meter_per_second) {
            this.max_chair_lift_speed_meter_per_second = max_chair_lift_speed_meter_per_second;
        }

        public int getChair_lift_count() {
            return chair_lift_count;
        }

        public void setChair_lift_count(int chair_lift_count) {
            this.chair_lift_count = chair_lift_count;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public String getDevice_model() {
            return device_model;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public String getSystem_release() {
            return system_release;
        }

        public void setSystem_release(String system_release) {
            this.system_release = system_release;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Returns the stored Object as is; a cast to an expected type throws ClassCastException if
         * the value is of another type.
         */
        public Object getLegacy_id() {
            return legacy_id;
        }

        public void setLegacy_id(Object legacy_id) {
            this.legacy_id = legacy_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSki_ranch_id() {
            return ski_ranch_id;
        }

        public void setSki_ranch_id(int ski_ranch_id) {
            this.ski_ranch_id = ski_ranch_id;
        }

        public int getClub_id() {
            return club_id;
        }

        public void setClub_id(int club_id) {
            this.club_id = club_id;
        }

        public boolean isHas_challenge_game() {
            return has_challenge_game;
        }

        public void setHas_challenge_game(boolean has_challenge_game) {
            this.has_challenge_game = has_challenge_game;
        }

        public Object getSki_ranch_last_updated_at() {
            return ski_ranch_last_updated_at;
        }

        public void setSki_ranch_last_updated_at(Object ski_ranch_last_updated_at) {
            this.ski_ranch_last_updated_at = ski_ranch_last_updated_at;
        }
    }
}
