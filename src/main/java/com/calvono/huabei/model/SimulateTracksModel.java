/*
 * Models a nested result as serializable beans. A top-level code and message wrap one DataBean,
 * which holds a track's summary figures, a user record, a ski ranch record, a photo wall id and a
 * list of numeric rows. Fields are camelCase, while accessors use underscore names such as
 * getTrack_items, so a mapper that works from fields and one that works from accessors see
 * different property names. Nothing here checks or links values: unset ints read 0, booleans read
 * false and objects read null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before that change can no longer be read
 * back.
 */
public class SimulateTracksModel implements Serializable {

    /**
     * Status code that travels with the data; it reads 0 when never set, and this class gives no
     * meaning to any value.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called or a mapper fills it, so callers must check it before reaching
     * into track, user or ranch.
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

    /**
     * Returns the same DataBean instance on every call, so changes made through it persist in this
     * model.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built without any enclosing SimulateTracksModel instance; the same
     * applies to each bean nested inside it.
     */
    public static class DataBean implements Serializable {

        private TrackBean track;
        private UserBean user;
        private SkiRanchBean skiRanch;
        /**
         * Primitive int, so an absent id cannot be told apart from a real 0.
         */
        private int photoWallId;
        /**
         * Rows of boxed Double values with no fixed row length; unboxing a slot that holds null
         * into a double throws NullPointerException.
         */
        private ArrayList<ArrayList<Double>> trackItems;

        public TrackBean getTrack() {
            return track;
        }

        public void setTrack(TrackBean track) {
            this.track = track;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * The accessor name differs from the field: JavaBeans introspection reports this property
         * as ski_ranch while the field is skiRanch, so renaming either side changes what an
         * accessor-based or field-based mapper matches.
         */
        public SkiRanchBean getSki_ranch() {
            return skiRanch;
        }

        public void setSki_ranch(SkiRanchBean skiRanch) {
            this.skiRanch = skiRanch;
        }

        public int getPhoto_wall_id() {
            return photoWallId;
        }

        public void setPhoto_wall_id(int photoWallId) {
            this.photoWallId = photoWallId;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that edits it changes this
         * bean's rows.
         */
        public ArrayList<ArrayList<Double>> getTrack_items() {
            return trackItems;
        }

        /**
         * Stores the given list by reference; passing null clears the rows, and getTrack_items
         * then returns null.
         */
        public void setTrack_items(ArrayList<ArrayList<Double>> trackItems) {
            this.trackItems = trackItems;
        }

        /**
         * Summary figures for one track. Most of them are whole-number ints whose names carry a
         * unit, so any fractional value cannot be held in them.
         */
        public static class TrackBean implements Serializable {

            /**
             * id and uuid are separate identifiers kept side by side; neither is derived from the
             * other.
             */
            private int id;
            private String uuid;
            private int topSpeedKmPerHour;
            private int maxAltitudeMeter;
            private int averageSpeedKmPerHour;
            private int distanceTraveledMeter;
            private int verticalDistanceMeter;
            private int durationSecond;
            /**
             * Plain int count with no lower bound; a negative value is stored as given.
             */
            private int fallDownCount;
            /**
             * startAt, startAtStr and startAtStrFormat are three independent strings; setting one
             * never updates the others, so whatever fills them must keep them consistent.
             */
            private String startAt;
            private int skiDistanceMeter;
            private int maxSlopeAngle;
            /**
             * Typed Object, so any value the source supplies is kept as is; callers must check its
             * runtime type, and it must be serializable for the bean to serialize.
             */
            private Object legacyId;
            private String startAtStr;
            /**
             * Text form of the duration, stored apart from durationSecond; changing the seconds
             * does not refresh this string.
             */
            private String durationSecondFormat;
            /**
             * Stored separately from maxSlopeAngle, with no link kept between the two.
             */
            private String maxSlopeText;
            private String startAtStrFormat;
            /**
             * Fields drop the is prefix but accessors keep it, as in isIs_valid, so introspection
             * names the property is_valid; all four flags read false when unset.
             */
            private boolean valid;
            private boolean showFeedback;
            private boolean fedbacked;
            private boolean sentToActivity;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTop_speed_km_per_hour() {
                return topSpeedKmPerHour;
            }

            public void setTop_speed_km_per_hour(int topSpeedKmPerHour) {
                this.topSpeedKmPerHour = topSpeedKmPerHour;
            }

            public int getMax_altitude_meter() {
                return maxAltitudeMeter;
            }

            public void setMax_altitude_meter(int maxAltitudeMeter) {
                this.maxAltitudeMeter = maxAltitudeMeter;
            }

            public int getAverage_speed_km_per_hour() {
                return averageSpeedKmPerHour;
            }

            public void setAverage_speed_km_per_hour(int averageSpeedKmPerHour) {
                this.averageSpeedKmPerHour = averageSpeedKmPerHour;
            }

            public int getDistance_traveled_meter() {
                return distanceTraveledMeter;
            }

            public void setDistance_traveled_meter(int distanceTraveledMeter) {
                this.distanceTraveledMeter = distanceTraveledMeter;
            }

            public int getVertical_distance_meter() {
                return verticalDistanceMeter;
            }

            public void setVertical_distance_meter(int verticalDistanceMeter) {
                this.verticalDistanceMeter = verticalDistanceMeter;
            }

            public int getDuration_second() {
                return durationSecond;
            }

            public void setDuration_second(int durationSecond) {
                this.durationSecond = durationSecond;
            }

            public int getFall_down_count() {
                return fallDownCount;
            }

            public void setFall_down_count(int fallDownCount) {
                this.fallDownCount = fallDownCount;
            }

            public String getStart_at() {
                return startAt;
            }

            public void setStart_at(String startAt) {
                this.startAt = startAt;
            }

            public int getSki_distance_meter() {
                return skiDistanceMeter;
            }

            public void setSki_distance_meter(int skiDistanceMeter) {
                this.skiDistanceMeter = skiDistanceMeter;
            }

            /**
             * This accessor is spelled slopeangle, with no underscore between slope and angle,
             * unlike the other accessors here; a mapper keyed on accessor names depends on this
             * exact spelling.
             */
            public int getMax_slopeangle() {
                return maxSlopeAngle;
            }

            public void setMax_slopeangle(int maxSlopeAngle) {
                this.maxSlopeAngle = maxSlopeAngle;
            }

            public Object getLegacy_id() {
                return legacyId;
            }

            public void setLegacy_id(Object legacyId) {
                this.legacyId = legacyId;
            }

            public String getStart_at_str() {
                return startAtStr;
            }

            public void setStart_at_str(String startAtStr) {
                this.startAtStr = startAtStr;
            }

            public String getDuration_second_format() {
                return durationSecondFormat;
            }

            public void setDuration_second_format(String durationSecondFormat) {
                this.durationSecondFormat = durationSecondFormat;
            }

            public String getMax_slope_text() {
                return maxSlopeText;
            }

            public void setMax_slope_text(String maxSlopeText) {
                this.maxSlopeText = maxSlopeText;
            }

            public String getStart_at_str_format() {
                return startAtStrFormat;
            }

            public void setStart_at_str_format(String startAtStrFormat) {
                this.startAtStrFormat = startAtStrFormat;
            }

            /**
             * Returns false both when the source said false and when the flag was never set; this
             * bean cannot tell those two cases apart.
             */
            public boolean isIs_valid() {
                return valid;
            }

            public void setIs_valid(boolean valid) {
                this.valid = valid;
            }

            public boolean isIs_show_feedback() {
                return showFeedback;
            }

            public void setIs_show_feedback(boolean showFeedback) {
                this.showFeedback = showFeedback;
            }

            public boolean isIs_fedbacked() {
                return fedbacked;
            }

            public void setIs_fedbacked(boolean fedbacked) {
                this.fedbacked = fedbacked;
            }

            public boolean isIs_sent_to_activity() {
                return sentToActivity;
            }

            public void setIs_sent_to_activity(boolean sentToActivity) {
                this.sentToActivity = sentToActivity;
            }
        }

        /**
         * User record attached to the data. Gender, preference and the two skill levels are bare
         * ints whose codes this class does not define.
         */
        public static class UserBean implements Serializable {

            private String nickname;
            private int gender;
            private int preference;
            private int id;
            private String uuid;
            private int skiSkillLevel;
            private int snowSkillLevel;
            private AvatarBean avatar;
            /**
             * Typed Object, so its runtime type is not fixed here; check it before casting.
             */
            private Object distance;
            private ImageBean image;
            /**
             * Int status code; this class does not name its values.
             */
            private int userComputerUploadStatus;
            private ClubBean club;
            /**
             * List<?> allows elements to be read only as Object; the list and its elements must be
             * serializable at runtime for the bean to serialize.
             */
            private List<?> instructorLevels;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getPreference() {
                return preference;
            }

            public void setPreference(int preference) {
                this.preference = preference;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSki_skill_level() {
                return skiSkillLevel;
            }

            public void setSki_skill_level(int skiSkillLevel) {
                this.skiSkillLevel = skiSkillLevel;
            }

            public int getSnow_skill_level() {
                return snowSkillLevel;
            }

            public void setSnow_skill_level(int snowSkillLevel) {
                this.snowSkillLevel = snowSkillLevel;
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

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public int getUser_computer_upload_status() {
                return userComputerUploadStatus;
            }

            public void setUser_computer_upload_status(int userComputerUploadStatus) {
                this.userComputerUploadStatus = userComputerUploadStatus;
            }

            public ClubBean getClub() {
                return club;
            }

            public void setClub(ClubBean club) {
                this.club = club;
            }

            public List<?> getInstructor_levels() {
                return instructorLevels;
            }

            public void setInstructor_levels(List<?> instructorLevels) {
                this.instructorLevels = instructorLevels;
            }

            /**
             * Holds url plus fields named x200, x100, x50 and x30, all strings; each is set on its
             * own, and none is derived from another.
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
             * Same shape as AvatarBean except that url is typed Object, so code that reads both
             * must not assume a String here.
             */
            public static class ImageBean implements Serializable {

                private Object url;
                private String x200;
                private String x100;
                private String x50;
                private String x30;

                public Object getUrl() {
                    return url;
                }

                public void setUrl(Object url) {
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
             * photoWallAbleType and photoWallAbleTypeId are stored side by side, as a string and
             * an int, with no check that they match.
             */
            public static class ClubBean implements Serializable {

                private int category;
                private String photoWallAbleType;
                private int photoWallAbleTypeId;
                private String name;
                private int id;
                private String uuid;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getPhoto_wall_able_type() {
                    return photoWallAbleType;
                }

                public void setPhoto_wall_able_type(String photoWallAbleType) {
                    this.photoWallAbleType = photoWallAbleType;
                }

                public int getPhoto_wall_able_type_id() {
                    return photoWallAbleTypeId;
                }

                public void setPhoto_wall_able_type_id(int photoWallAbleTypeId) {
                    this.photoWallAbleTypeId = photoWallAbleTypeId;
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
        }

        /**
         * Holds two parallel sets of start and end coordinates as doubles, one set with the Wgs8
         * suffix and one without. No conversion runs between the sets, so setting one leaves the
         * other unchanged, and each set holds only what was put into it. Unset coordinates read
         * 0.0, which is a valid coordinate value and cannot be told apart from a real one.
         */
        public static class SkiRanchBean implements Serializable {

            private String name;
            private int id;
            private String uuid;
            private double startLatWgs8;
            private double startLngWgs8;
            private double endLatWgs8;
            private double endLngWgs8;
            private double startLat;
            private double startLng;
            private double endLat;
            private double endLng;
            /**
             * Primitive ints read 0 when absent; updatedAtTime and updatedAt are independent and
             * are not kept in step.
             */
            private int skiAltitude;
            private int updatedAtTime;
            private String updatedAt;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getStart_lat_wgs8() {
                return startLatWgs8;
            }

            public void setStart_lat_wgs8(double startLatWgs8) {
                this.startLatWgs8 = startLatWgs8;
            }

            public double getStart_lng_wgs8() {
                return startLngWgs8;
            }

            public void setStart_lng_wgs8(double startLngWgs8) {
                this.startLngWgs8 = startLngWgs8;
            }

            public double getEnd_lat_wgs8() {
                return endLatWgs8;
            }

            public void setEnd_lat_wgs8(double endLatWgs8) {
                this.endLatWgs8 = endLatWgs8;
            }

            public double getEnd_lng_wgs8() {
                return endLngWgs8;
            }

            public void setEnd_lng_wgs8(double endLngWgs8) {
                this.endLngWgs8 = endLngWgs8;
            }

            public double getStart_lat() {
                return startLat;
            }

            public void setStart_lat(double startLat) {
                this.startLat = startLat;
            }

            public double getStart_lng() {
                return startLng;
            }

            public void setStart_lng(double startLng) {
                this.startLng = startLng;
            }

            public double getEnd_lat() {
                return endLat;
            }

            public void setEnd_lat(double endLat) {
                this.endLat = endLat;
            }

            public double getEnd_lng() {
                return endLng;
            }

            public void setEnd_lng(double endLng) {
                this.endLng = endLng;
            }

            public int getSki_altitude() {
                return skiAltitude;
            }

            public void setSki_altitude(int skiAltitude) {
                this.skiAltitude = skiAltitude;
            }

            public int getUpdated_at_time() {
                return updatedAtTime;
            }

            public void setUpdated_at_time(int updatedAtTime) {
                this.updatedAtTime = updatedAtTime;
            }

            public String getUpdated_at() {
                return updatedAt;
            }

            public void setUpdated_at(String updatedAt) {
                this.updatedAt = updatedAt;
            }
        }
    }
}
