/*
 * Holds a search response as a code and msg envelope around a DataBean that keeps one list per
 * result kind: users, clubs, ski ranches, events, activities, stories and topics. The element
 * types are borrowed from other model classes, including nested beans of MyClubOrClubListModel and
 * ResortListModel, so those classes shape this one. The class only stores and returns references
 * with no defaults, so an absent list stays null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class HomePageSearchModel implements Serializable {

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

        private List<UserBean> users;
        private List<MyClubOrClubListModel.DataBean.ClubsBean> clubs;
        /**
         * Ski ranches here use ResortListModel's nested bean, not either SkiRanchesBean of
         * HomePageModel, so these results do not fit the home page types.
         */
        private List<ResortListModel.DataBean.SkiRanchesBean> ski_ranches;
        private List<EventModel> events;
        /**
         * Activities and stories share the element type DynamicModel, so only the field they sit
         * in tells them apart.
         */
        private List<DynamicModel> activities;
        private List<DynamicModel> stories;
        private List<TopicModel> topics;

        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public List<MyClubOrClubListModel.DataBean.ClubsBean> getClubs() {
            return clubs;
        }

        public void setClubs(List<MyClubOrClubListModel.DataBean.ClubsBean> clubs) {
            this.clubs = clubs;
        }

        public List<ResortListModel.DataBean.SkiRanchesBean> getSki_ranches() {
            return ski_ranches;
        }

        public void setSki_ranches(List<ResortListModel.DataBean.SkiRanchesBean> ski_ranches) {
            this.ski_ranches = ski_ranches;
        }

        public List<EventModel> getEvents() {
            return events;
        }

        public void setEvents(List<EventModel> events) {
            this.events = events;
        }

        public List<DynamicModel> getActivities() {
            return activities;
        }

        public void setActivities(List<DynamicModel> activities) {
            this.activities = activities;
        }

        public List<DynamicModel> getStories() {
            return stories;
        }

        public void setStories(List<DynamicModel> stories) {
            this.stories = stories;
        }

        public List<TopicModel> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicModel> topics) {
            this.topics = topics;
        }
    }
}
