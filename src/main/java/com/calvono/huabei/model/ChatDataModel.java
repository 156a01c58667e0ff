/*
 * Envelope of code, msg and data that describes a chat room. The data part holds the room itself,
 * its users, its messages, a combined user_names string and an in_room flag. RoomBean holds ids,
 * names and a qr_code string. Messages reuse ReceiveMessageModel from the chat view package, so
 * that type must also be Serializable for a populated graph to serialize without
 * NotSerializableException.
 */
package com.calvono.huabei.model;

import com.calvono.huabei.views.customview.chat.ReceiveMessageModel;

import java.io.Serializable;
import java.util.List;

public class ChatDataModel implements Serializable {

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

        private RoomBean room;
        /**
         * users and messages stay null until set, and the setters store list references rather
         * than copies.
         */
        private List<UserBean> users;
        private List<ReceiveMessageModel> messages;
        /**
         * A single string kept beside the users list; nothing here keeps the two in step.
         */
        private String user_names;
        /**
         * in_room defaults to false, so an object built without setting it reads as not in the
         * room.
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

        public List<ReceiveMessageModel> getMessages() {
            return messages;
        }

        public void setMessages(List<ReceiveMessageModel> messages) {
            this.messages = messages;
        }

        public String getUser_names() {
            return user_names;
        }

        public void setUser_names(String user_names) {
            this.user_names = user_names;
        }

        public boolean isIn_room() {
            return in_room;
        }

        public void setIn_room(boolean in_room) {
            this.in_room = in_room;
        }

        public static class RoomBean implements Serializable {

            private int id;
            /**
             * admin_user_id and ski_ranch_id are plain ints whose default is 0, so an unset id
             * cannot be told apart from a real zero.
             */
            private int admin_user_id;
            private int ski_ranch_id;
            private String name;
            private String admin_user_name;
            /**
             * Stored only as a string; no image is decoded or generated here.
             */
            private String qr_code;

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

            public int getSki_ranch_id() {
                return ski_ranch_id;
            }

            public void setSki_ranch_id(int ski_ranch_id) {
                this.ski_ranch_id = ski_ranch_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAdmin_user_name() {
                return admin_user_name;
            }

            public void setAdmin_user_name(String admin_user_name) {
                this.admin_user_name = admin_user_name;
            }

            public String getQr_code() {
                return qr_code;
            }

            public void setQr_code(String qr_code) {
                this.qr_code = qr_code;
            }
        }
    }
}
