/*
 * Envelope of code, msg and data in which data holds a list of users. Each user has an id, a
 * nickname and an avatar carrying one x200 string. The nesting runs DataBean, then UsersBean, then
 * AvatarBean, each a static Serializable class, so the whole response serializes as one graph.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class BlackListModel implements Serializable {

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
         * users is null until set, so code that iterates it needs a null check.
         */
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public static class UsersBean implements Serializable {

            private int id;
            private String nickname;
            /**
             * avatar may be null independently of id and nickname.
             */
            private AvatarBean avatar;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
             * Serializable so that serializing a user with an avatar set does not throw
             * NotSerializableException.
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
