/*
 * Holds a paged list reply: an int code, a String msg and a DataBean with a list of UserBean
 * entries plus total_pages, limit and labels. UserBean is named without an import or a nested
 * declaration, so it resolves to a type of this same package.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class UserListModel implements Serializable {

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
         * The setter keeps the caller's list reference as given, so later changes to that list
         * show through getUsers; null until set.
         */
        private List<UserBean> users;
        private int total_pages;
        private int limit;
        private String labels;

        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }
    }
}
