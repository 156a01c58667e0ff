/*
 * Wraps a status code, a message and a DataBean payload for one page of members, with total_pages
 * and three per-level counts beside the list. Each MembersBean holds int codes, a long
 * joined_time, strings for uuid, nickname and member_role, and an AvatarBean with one x200 string.
 * All are plain Serializable beans, and no method computes a value, so counts and pages are only
 * what was set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class MemberListModel implements Serializable {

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
         * Returned as the stored list, not a copy, so a caller adding to it changes this payload;
         * it is null when never set.
         */
        private List<MembersBean> members;
        /**
         * Defaults to 0 when never set. Nothing checks it against how many members the list holds,
         * so a page count of 3 with an empty list is accepted.
         */
        private int total_pages;
        /**
         * The three level counts are set independently of members. Nothing derives them from the
         * list, so their sum need not equal members.size().
         */
        private int seven_level_member_count;
        private int eight_level_member_count;
        private int nine_level_member_count;

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getSeven_level_member_count() {
            return seven_level_member_count;
        }

        public void setSeven_level_member_count(int seven_level_member_count) {
            this.seven_level_member_count = seven_level_member_count;
        }

        public int getEight_level_member_count() {
            return eight_level_member_count;
        }

        public void setEight_level_member_count(int eight_level_member_count) {
            this.eight_level_member_count = eight_level_member_count;
        }

        public int getNine_level_member_count() {
            return nine_level_member_count;
        }

        public void setNine_level_member_count(int nine_level_member_count) {
            this.nine_level_member_count = nine_level_member_count;
        }

        public static class MembersBean implements Serializable {

            private int id;
            /**
             * gender, preference, followed and both skill levels are raw ints with no named values
             * here, so each code's meaning lies with whoever sets it.
             */
            private int gender;
            private int preference;
            private int ski_skill_level;
            private int snow_skill_level;
            /**
             * An int, not a boolean, so values other than the ones a caller expects pass through
             * untouched.
             */
            private int followed;
            /**
             * A long with no unit fixed here, so compare it only with values in the same unit.
             */
            private long joined_time;
            private String uuid;
            private String nickname;
            /**
             * A free-text String; no allowed roles are listed in this class.
             */
            private String member_role;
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

            public long getJoined_time() {
                return joined_time;
            }

            public void setJoined_time(long joined_time) {
                this.joined_time = joined_time;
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

            public String getMember_role() {
                return member_role;
            }

            public void setMember_role(String member_role) {
                this.member_role = member_role;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            /**
             * Distinct from the AvatarBean nested in MessageModel even though both hold only x200,
             * so one cannot be assigned to the other; moving a value across means copying the
             * string.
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
