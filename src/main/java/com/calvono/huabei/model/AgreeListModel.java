/*
 * Mirrors an envelope of code, msg and data. The data part holds three lists of the same entry
 * type plus a page count. Each entry wraps one user, whose profile carries ids, several integer
 * attributes and an avatar with a single x200 string. Every level is a static nested class that
 * implements Serializable, so the whole tree serializes as one object graph.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class AgreeListModel implements Serializable {

    /**
     * code and msg carry no meaning inside this class; any check on code is made by whoever reads
     * it.
     */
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
         * agreements, likes and disagreements share AgreementsBean, so code that renders one list
         * can render the others; each stays null until its setter runs.
         */
        private List<AgreementsBean> agreements;
        private List<AgreementsBean> likes;
        private List<AgreementsBean> disagreements;
        /**
         * Only stored; nothing in the model compares a page number with it.
         */
        private int total_pages;

        public List<AgreementsBean> getAgreements() {
            return agreements;
        }

        public void setAgreements(List<AgreementsBean> agreements) {
            this.agreements = agreements;
        }

        public List<AgreementsBean> getLikes() {
            return likes;
        }

        public void setLikes(List<AgreementsBean> likes) {
            this.likes = likes;
        }

        public List<AgreementsBean> getDisagreements() {
            return disagreements;
        }

        public void setDisagreements(List<AgreementsBean> disagreements) {
            this.disagreements = disagreements;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        /**
         * Wraps a single user; getUser returns null until setUser is called.
         */
        public static class AgreementsBean implements Serializable {

            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Nested inside DataBean and AgreementsBean, so outside code must name it
             * AgreeListModel.DataBean.AgreementsBean.UserBean.
             */
            public static class UserBean implements Serializable {

                private int id;
                /**
                 * gender, preference and both skill levels are raw ints, with no range checks or
                 * named constants here.
                 */
                private int gender;
                private int preference;
                private int ski_skill_level;
                private int snow_skill_level;
                /**
                 * followed is an int rather than a boolean, so the setter accepts any value, and
                 * this class gives no meaning to particular numbers.
                 */
                private int followed;
                private String uuid;
                private String nickname;
                /**
                 * avatar may be null, so reading its x200 needs a guard.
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
                 * Serializable like the enclosing beans; without this, serializing a UserBean with
                 * an avatar set would throw NotSerializableException.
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
}
