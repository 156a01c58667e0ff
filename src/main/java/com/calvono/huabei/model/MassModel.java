/*
 * Wraps a status code, a message and a DataBean payload describing one room and its users, as
 * Serializable beans with accessors only. DataBean pairs the RoomBean with a users list and an
 * in_room flag. Nothing here checks that the flag agrees with the list or the room, so callers
 * read each on its own.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class MassModel implements Serializable {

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
         * Null until set, so read getRoom() into a local and check it before calling its getters.
         */
        private RoomBean room;
        private List<UserBean> users;
        /**
         * False by default, so a payload that never set it reads as not in the room.
         */
        private boolean in_room;

        public RoomBean getRoom() {
            return room;
        }

        public void setRoom(RoomBean room) {
            this.room = room;
        }

        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public boolean isIn_room() {
            return in_room;
        }

        public void setIn_room(boolean in_room) {
            this.in_room = in_room;
        }

        public static class RoomBean implements Serializable {

            private int id;
            private int admin_user_id;
            /**
             * Nothing compares limit with the size of users, so any capacity check has to be done
             * by the caller.
             */
            private int limit;
            /**
             * A long whose unit is not fixed here, so compare it only with times in the same unit.
             */
            private long expried_at;
            private String name;
            private String secret_key;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAdmin_user_id() {
                return admin_user_id;
            }

            public void setAdmin_user_id(int admin_user_id) {
                this.admin_user_id = admin_user_id;
            }

            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public long getExpried_at() {
                return expried_at;
            }

            public void setExpried_at(long expried_at) {
                this.expried_at = expried_at;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSecret_key() {
                return secret_key;
            }

            public void setSecret_key(String secret_key) {
                this.secret_key = secret_key;
            }
        }
    }
}
