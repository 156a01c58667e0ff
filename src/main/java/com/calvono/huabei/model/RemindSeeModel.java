/*
 * Response envelope carrying one page of users plus a total_pages count. Each user has an id,
 * gender, preference, two separate skill levels, a nickname and an avatar holder with a single
 * x200 string. Every nested class is Serializable, so the whole page serializes as one object
 * graph. Nothing here fills or checks values, so each field holds whatever its setter last
 * received, or its Java default.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class RemindSeeModel implements Serializable {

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
         * Null until set. The getter returns this same list, so changes callers make to it show up
         * in the model.
         */
        private List<UsersBean> users;
        /**
         * total_pages defaults to 0 and is stored independently of the users list, so its value
         * says nothing about how many users this page holds.
         */
        private int total_pages;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public static class UsersBean implements Serializable {

            private int id;
            /**
             * gender and preference are plain ints with no range check, and 0 is also their unset
             * value.
             */
            private int gender;
            private int preference;
            /**
             * The two skill levels are independent fields, and setting one leaves the other
             * unchanged.
             */
            private int ski_skill_level;
            private int snow_skill_level;
            private String nickname;
            /**
             * The avatar may be null, so reading getAvatar().getX200() needs a null check on the
             * avatar first.
             */
            private AvatarBean avatar;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            /**
             * This AvatarBean is a different class from
             * ResortDetailModel.DataBean.RankBean.AvatarBean, even though both hold only x200.
             * Moving an avatar between them means copying the string by hand.
             */
            public static class AvatarBean implements Serializable {

                private String x200;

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
