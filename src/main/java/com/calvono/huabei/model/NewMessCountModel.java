/*
 * Holds a response with a numeric code, a message and a payload of per-category counts, the user's
 * point total and one encoded string. It is a plain mutable holder with no logic between its
 * fields. Every class is Serializable, so the nested payload travels with the outer object.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 个人中心-消息
 */
public class NewMessCountModel implements Serializable {

    /**
     * Status code; reads 0 when never set.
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

    /**
     * Payload of counters; every counter is a primitive int, so a missing value reads 0, and no
     * field is checked for being non-negative.
     */
    public static class DataBean implements Serializable {
        private int remind_count;
        private int personal_letter_count;
        private int system_information_count;
        private int consultation_count;
        /**
         * The counts for point details, agreements, disagreements and follows are independent
         * ints; none is derived from the others.
         */
        private int point_detail_count;
        private int agreements_count;
        private int disagreements_count;
        private int follow_count;
        /**
         * user_points sits among the counters but is a total, not a count of items, so a badge
         * total built by adding the counts should leave it out.
         */
        private int user_points;
        private int app_message_count;
        /**
         * Kept as the raw string received; nothing here decodes it, so any Base64 decoding and its
         * failure handling belong to the caller.
         */
        private String verify_code_base64;

        public int getPoint_detail_count() {
            return point_detail_count;
        }

        public void setPoint_detail_count(int point_detail_count) {
            this.point_detail_count = point_detail_count;
        }

        public int getApp_message_count() {
            return app_message_count;
        }

        public void setApp_message_count(int app_message_count) {
            this.app_message_count = app_message_count;
        }

        public int getConsultation_count() {
            return consultation_count;
        }

        public void setConsultation_count(int consultation_count) {
            this.consultation_count = consultation_count;
        }

        public String getVerify_code_base64() {
            return verify_code_base64;
        }

        public void setVerify_code_base64(String verify_code_base64) {
            this.verify_code_base64 = verify_code_base64;
        }

        public int getDisagreements_count() {
            return disagreements_count;
        }

        public void setDisagreements_count(int disagreements_count) {
            this.disagreements_count = disagreements_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getAgreements_count() {
            return agreements_count;
        }

        public void setAgreements_count(int agreements_count) {
            this.agreements_count = agreements_count;
        }

        public int getUser_points() {
            return user_points;
        }

        public void setUser_points(int user_points) {
            this.user_points = user_points;
        }

        public int getSystem_information_count() {
            return system_information_count;
        }

        public void setSystem_information_count(int system_information_count) {
            this.system_information_count = system_information_count;
        }

        public int getRemind_count() {
            return remind_count;
        }

        public void setRemind_count(int remind_count) {
            this.remind_count = remind_count;
        }

        public int getPersonal_letter_count() {
            return personal_letter_count;
        }

        public void setPersonal_letter_count(int personal_letter_count) {
            this.personal_letter_count = personal_letter_count;
        }
    }
}
