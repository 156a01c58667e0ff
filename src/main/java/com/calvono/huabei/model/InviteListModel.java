/*
 * Plain Serializable container for a paged list response: the outer object holds an int code, a
 * msg string and a DataBean. DataBean holds the page numbers and a list of InviteRoomUsersBean
 * entries. Each entry has its own id, status and creation time, plus a UserBean that in turn nests
 * an AvatarBean. Each accessor reads or writes exactly one field with no validation, copying or
 * computation, so every rule about these values lives outside this class.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class InviteListModel implements Serializable {
    /**
     * Nothing here checks code or ties it to data, and data stays null until setData is called.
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
     * The page fields are independent ints that default to 0. Nothing checks that page stays
     * within 1..total_pages or that the list size matches pageSize.
     */
    public static class DataBean implements Serializable {
        private List<InviteRoomUsersBean> invite_room_users;
        private int page;
        private int pageSize;
        private int total_pages;

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the same List reference that was set, not a copy. It stays null until
         * setInvite_room_users is called.
         */
        public List<InviteRoomUsersBean> getInvite_room_users() {
            return invite_room_users;
        }

        public void setInvite_room_users(List<InviteRoomUsersBean> invite_room_users) {
            this.invite_room_users = invite_room_users;
        }

        /**
         * One invite entry. The accessors for createdAt use the snake_case names getCreated_at and
         * setCreated_at, while the field itself is camelCase.
         */
        public static class InviteRoomUsersBean implements Serializable {

            private int id;
            private UserBean user;
            /**
             * status is a raw int with no constants or checks here. 0 is both the default and a
             * possible stored value.
             */
            private int status;
            private long createdAt;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the stored long unchanged, with no conversion or time-zone handling applied
             * here.
             */
            public long getCreated_at() {
                return createdAt;
            }

            public void setCreated_at(int createdAt) {
                this.createdAt = createdAt;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * A user nested under an invite entry. It declares its own AvatarBean, a type distinct
             * from InstructorLevelUsersBean.AvatarBean even though both have the same five fields,
             * so an instance of one cannot be assigned to the other.
             */
            public static class UserBean implements Serializable {

                private int id;
                private String uuid;
                private String nickname;
                private int gender;
                private AvatarBean avatar;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                /**
                 * Five independent Strings with plain accessors. Nothing picks a default when some
                 * of them are null.
                 */
                public static class AvatarBean implements Serializable {

                    private String url;
                    private String x200;
                    private String x100;
                    private String x50;
                    private String x30;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getX200() {
                        return x200;
                    }

                    public void setX200(String x200) {
                        this.x200 = x200;
                    }

                    public String getX100() {
                        return x100;
                    }

                    public void setX100(String x100) {
                        this.x100 = x100;
                    }

                    public String getX50() {
                        return x50;
                    }

                    public void setX50(String x50) {
                        this.x50 = x50;
                    }

                    public String getX30() {
                        return x30;
                    }

                    public void setX30(String x30) {
                        this.x30 = x30;
                    }
                }
            }
        }
    }
}
