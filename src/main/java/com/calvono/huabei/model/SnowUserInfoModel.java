/*
 * Holds a list of users with their position and track data, wrapped in a code, message and data
 * envelope. Each UsersBean joins numeric ids and totals, a string id and nickname, a list of
 * coordinate strings, two flags and an avatar holder with two image links. Values pass straight
 * through setters and getters with no conversion, so any parsing of the coordinate text happens in
 * the caller.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SnowUserInfoModel implements Serializable {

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

        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public static class UsersBean implements Serializable {

            /**
             * Each user has two ids, the int user_id and the string uuid, and nothing here ties
             * one to the other.
             */
            private int user_id;
            private int gender;
            private int duration;
            private int ski_distance;
            private String uuid;
            private String nickname;
            /**
             * Declared as ArrayList rather than List, so the setter accepts no other List type;
             * e.g. the result of Arrays.asList(...) must first be wrapped in new ArrayList<>(...).
             * Entries are strings, so numbers must be parsed by the reader, and nothing checks
             * that the list holds exactly two items.
             */
            private ArrayList<String> lng_lat;
            /**
             * Each getter adds the JavaBeans is-prefix on top of a field name that already starts
             * with is_, giving isIs_coach and isIs_camera.
             */
            private boolean is_coach;
            private boolean is_camera;
            private AvatarBean avatar;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getSki_distance() {
                return ski_distance;
            }

            public void setSki_distance(int ski_distance) {
                this.ski_distance = ski_distance;
            }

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

            public ArrayList<String> getLng_lat() {
                return lng_lat;
            }

            public void setLng_lat(ArrayList<String> lng_lat) {
                this.lng_lat = lng_lat;
            }

            public boolean isIs_coach() {
                return is_coach;
            }

            public void setIs_coach(boolean is_coach) {
                this.is_coach = is_coach;
            }

            public boolean isIs_camera() {
                return is_camera;
            }

            public void setIs_camera(boolean is_camera) {
                this.is_camera = is_camera;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            /**
             * Holds two image links that are set independently, so either one may be null while
             * the other is filled.
             */
            public static class AvatarBean implements Serializable {

                private String x100;
                private String x200;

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
            }
        }
    }
}
