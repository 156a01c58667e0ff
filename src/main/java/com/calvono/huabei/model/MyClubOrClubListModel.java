/*
 * Wraps a status code, a message and a DataBean payload that can carry one club in club, a list of
 * ClubsBean in clubs, or both. club reuses the fields of ClubDetailModel.DataBean.ClubBeanX
 * through a subclass. ClubsBean has its own summary fields and nested LogoBean, EventBean and
 * MembersBean holders. Nothing here decides which of the two is filled, so callers check each for
 * null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class MyClubOrClubListModel implements Serializable {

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
         * Null when the payload had no single club. It and clubs are independent, so both can be
         * null, both set, or either one.
         */
        private ClubBean club;
        private List<ClubsBean> clubs;

        public ClubBean getClub() {
            return club;
        }

        public void setClub(ClubBean club) {
            this.club = club;
        }

        public List<ClubsBean> getClubs() {
            return clubs;
        }

        public void setClubs(List<ClubsBean> clubs) {
            this.clubs = clubs;
        }

        /**
         * Adds no members, so it carries exactly what it inherits from
         * ClubDetailModel.DataBean.ClubBeanX; a change there changes this type too.
         */
        public static class ClubBean extends ClubDetailModel.DataBean.ClubBeanX {
        }

        public static class ClubsBean implements Serializable {

            private String uuid;
            private String name;
            /**
             * country and province are free text with no fixed list of values here.
             */
            private String country;
            private String province;
            private String creator_name;
            /**
             * member_count is stored apart from the members list, so it may differ from
             * members.size(); for example, a count of 120 can sit alongside three names.
             */
            private int member_count;
            /**
             * An int, so the largest distance it can hold is 2147483647 meters, and nothing checks
             * for overflow when it is set.
             */
            private int total_ski_distance_meter;
            /**
             * Both flags default to false when unset and are independent; nothing here stops a
             * club from being both.
             */
            private boolean is_train;
            private boolean is_store;
            private LogoBean logo;
            /**
             * May be null, in which case getEvent().getName() throws NullPointerException.
             */
            private EventBean event;
            private List<MembersBean> members;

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

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCreator_name() {
                return creator_name;
            }

            public void setCreator_name(String creator_name) {
                this.creator_name = creator_name;
            }

            public int getMember_count() {
                return member_count;
            }

            public void setMember_count(int member_count) {
                this.member_count = member_count;
            }

            public int getTotal_ski_distance_meter() {
                return total_ski_distance_meter;
            }

            public void setTotal_ski_distance_meter(int total_ski_distance_meter) {
                this.total_ski_distance_meter = total_ski_distance_meter;
            }

            public boolean isIs_train() {
                return is_train;
            }

            public void setIs_train(boolean is_train) {
                this.is_train = is_train;
            }

            public boolean isIs_store() {
                return is_store;
            }

            public void setIs_store(boolean is_store) {
                this.is_store = is_store;
            }

            public LogoBean getLogo() {
                return logo;
            }

            public void setLogo(LogoBean logo) {
                this.logo = logo;
            }

            public EventBean getEvent() {
                return event;
            }

            public void setEvent(EventBean event) {
                this.event = event;
            }

            public List<MembersBean> getMembers() {
                return members;
            }

            public void setMembers(List<MembersBean> members) {
                this.members = members;
            }

            /**
             * A single x100 string, null when the source omitted it.
             */
            public static class LogoBean implements Serializable {

                private String x100;

                public String getX100() {
                    return x100;
                }

                public void setX100(String x100) {
                    this.x100 = x100;
                }
            }

            public static class EventBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Holds only a nickname and is a separate type from MemberListModel's MembersBean, so
             * the two cannot be mixed in one list.
             */
            public static class MembersBean implements Serializable {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
