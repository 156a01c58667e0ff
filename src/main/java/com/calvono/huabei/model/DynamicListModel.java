/*
 * Holds the code, message and data envelope for activity results, where data can carry a list of
 * activities, a single activity, a topic and a page count together. These are plain holders with
 * no logic.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class DynamicListModel implements Serializable {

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

    /**
     * The fields are independent. A reply that fills only the list leaves activity and topic null,
     * and one that fills only the single item leaves activities null, so each caller checks the
     * field it reads. total_pages defaults to 0.
     */
    public static class DataBean implements Serializable {

        private List<DynamicModel> activities;
        private DynamicModel activity;
        private TopicModel topic;
        private int total_pages;

        public List<DynamicModel> getActivities() {
            return activities;
        }

        public void setActivities(List<DynamicModel> activities) {
            this.activities = activities;
        }

        public DynamicModel getActivity() {
            return activity;
        }

        public void setActivity(DynamicModel activity) {
            this.activity = activity;
        }

        public TopicModel getTopic() {
            return topic;
        }

        public void setTopic(TopicModel topic) {
            this.topic = topic;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}
