/*
 * Holds search results grouped by kind inside the code, message and data envelope: users, topics
 * and five lists of activity wrappers, plus a page count. Each grouping is its own list field, so
 * a result kind missing from a reply simply leaves its list null. No logic lives here.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class DynamicSearchModel implements Serializable {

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
         * UserBean is not declared in this file or imported, so it resolves to a type of that name
         * in this package, not to the nested UserBean classes of CommentModel or
         * ConversationListModel.
         */
        private List<UserBean> users;
        private List<TopicModel> topics;
        private List<ActivityBean> pictures;
        private List<ActivityBean> videos;
        private List<ActivityBean> upgrades;
        private List<ActivityBean> stories;
        private List<ActivityBean> tracks;
        private int total_pages;

        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public List<TopicModel> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicModel> topics) {
            this.topics = topics;
        }

        public List<ActivityBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<ActivityBean> pictures) {
            this.pictures = pictures;
        }

        public List<ActivityBean> getVideos() {
            return videos;
        }

        public void setVideos(List<ActivityBean> videos) {
            this.videos = videos;
        }

        public List<ActivityBean> getUpgrades() {
            return upgrades;
        }

        public void setUpgrades(List<ActivityBean> upgrades) {
            this.upgrades = upgrades;
        }

        public List<ActivityBean> getStories() {
            return stories;
        }

        public void setStories(List<ActivityBean> stories) {
            this.stories = stories;
        }

        public List<ActivityBean> getTracks() {
            return tracks;
        }

        public void setTracks(List<ActivityBean> tracks) {
            this.tracks = tracks;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        /**
         * Pictures, videos, upgrades, stories and tracks all share this wrapper, so reading an
         * item takes two steps, list.get(i).getActivity(), and the inner activity can itself be
         * null. Adding a new result kind means one more list field with its own accessors.
         */
        public static class ActivityBean implements Serializable {

            private DynamicModel activity;

            public DynamicModel getActivity() {
                return activity;
            }

            public void setActivity(DynamicModel activity) {
                this.activity = activity;
            }
        }
    }
}
