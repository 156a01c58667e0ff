/*
 * Holds one comment with its author and, for a reply, the user being answered. Both users use the
 * nested UserBean type, and each avatar is one further nested holder. All members are plain fields
 * with accessors, and no code here links one field to another.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CommentModel implements Serializable {

    private String uuid;
    private String content;
    private String desc;
    /**
     * created_at_str and created_at_time are stored independently, so setting one never updates
     * the other and the two can disagree.
     */
    private String created_at_str;
    private long created_at_time;
    /**
     * is_reply is a separate flag, and nothing here ties it to reply_user. A caller that reads
     * reply_user still has to check it for null rather than rely on the flag alone.
     */
    private boolean is_reply;
    private UserBean user;
    private UserBean reply_user;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreated_at_str() {
        return created_at_str;
    }

    public void setCreated_at_str(String created_at_str) {
        this.created_at_str = created_at_str;
    }

    public long getCreated_at_time() {
        return created_at_time;
    }

    public void setCreated_at_time(long created_at_time) {
        this.created_at_time = created_at_time;
    }

    public boolean is_reply() {
        return is_reply;
    }

    public void setIs_reply(boolean is_reply) {
        this.is_reply = is_reply;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getReply_user() {
        return reply_user;
    }

    public void setReply_user(UserBean reply_user) {
        this.reply_user = reply_user;
    }

    /**
     * user and reply_user share this one type, so code written for the author works unchanged for
     * the replied-to user. Every class in the chain implements Serializable because default
     * serialization writes each non-transient field and throws NotSerializableException on a field
     * whose type is not serializable.
     */
    public static class UserBean implements Serializable {

        private int id;
        private int gender;
        private String uuid;
        private String nickname;
        private AvatarBean avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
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
