/*
 * Holds a response envelope of an int code, a message and a nested data object, which wraps one
 * club's name, member role and check status. Each level is a plain Serializable holder with a
 * getter and setter per field and no logic, so nothing here interprets code or check_status.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ClubNameModel implements Serializable {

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
     * Any of the three levels can be absent. References stay null and ints stay 0 when never set,
     * so readers check data and then club before they use either.
     */
    public static class DataBean implements Serializable {

        private ClubBean club;

        public ClubBean getClub() {
            return club;
        }

        public void setClub(ClubBean club) {
            this.club = club;
        }

        public static class ClubBean implements Serializable {

            private String name;
            private String member_role;
            private int check_status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMember_role() {
                return member_role;
            }

            public void setMember_role(String member_role) {
                this.member_role = member_role;
            }

            public int getCheck_status() {
                return check_status;
            }

            public void setCheck_status(int check_status) {
                this.check_status = check_status;
            }
        }
    }
}
