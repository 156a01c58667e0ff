/*
 * Holds one page of conversations in the code, message and data envelope. Data pairs the list of
 * conversation entries with total_pages. Each entry carries an id, a count, a content string, a
 * display date string and the other user, whose avatar is one more nested holder. All types are
 * plain Serializable holders with no logic, so paging and counting are left to the caller.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ConversationListModel implements Serializable {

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
         * The getter hands back this same list reference, not a copy, so a caller that adds or
         * removes entries changes the model itself; the field stays null if never set.
         */
        private List<ConversationsBean> conversations;
        /**
         * total_pages is 0 when never set, so a loop bounded by it runs no times for a model built
         * without it, while a value of 3 allows three pages.
         */
        private int total_pages;

        public List<ConversationsBean> getConversations() {
            return conversations;
        }

        public void setConversations(List<ConversationsBean> conversations) {
            this.conversations = conversations;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public static class ConversationsBean implements Serializable {

            private int id;
            private int count;
            private String content;
            private String created_at_str;
            private UserBean user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at_str() {
                return created_at_str;
            }

            public void setCreated_at_str(String created_at_str) {
                this.created_at_str = created_at_str;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * This UserBean has the same fields as CommentModel.UserBean but is a separate nested
             * type, so a value of one cannot be assigned to the other. Moving data between them
             * means copying each field, the avatar included.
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
    }
}
