/*
 * Holds a paged response whose DataBean combines one user, a consultations list and total_pages.
 * The consultations reuse VideoDetailModel.DataBean, the same element type as in TeachVideoModel,
 * so code written for one list can handle the other.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TeacherDetailModel implements Serializable {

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
         * No nested UserBean is declared in this file and only java.io and java.util are imported,
         * so the name resolves to a type in this package.
         */
        private UserBean user;
        private List<VideoDetailModel.DataBean> consultations;
        /**
         * Stored apart from consultations; nothing here checks it against the list size.
         */
        private int total_pages;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<VideoDetailModel.DataBean> getConsultations() {
            return consultations;
        }

        public void setConsultations(List<VideoDetailModel.DataBean> consultations) {
            this.consultations = consultations;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}
