/*
 * Models a paged list response: a top-level code and msg, and a DataBean with page, total_pages
 * and a list of SystemInformationsBean items. Each item carries text fields, ids, an int
 * created_at beside a created_at_str string, a CoverBean pic and a nested SystemInformationable.
 * That nested object holds club fields, a DynamicModel activity, a UserBean and a follow_id, and
 * UserBean nests an AvatarBean of four url strings. Every class is a plain Serializable holder:
 * getters return stored values unchanged, setters overwrite them, and nothing derives one field
 * from another.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息返回数据类
 */

public class SystemMessModel implements Serializable {

    /**
     * code and msg are separate from data; nothing here ties a particular code to whether data is
     * filled, so readers must check data themselves.
     */
    private int code;
    private String msg;

    /**
     * Null until set, so the page numbers and the item list can both be absent at once.
     */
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
     * Must stay Serializable: serializing the outer object writes this field, and Java
     * serialization throws NotSerializableException on a non-serializable field value.
     */
    public static class DataBean implements Serializable{
        /**
         * Both default to 0 when unset, so a check such as page < total_pages is false for a
         * response that set neither; no code here keeps page within total_pages.
         */
        private int total_pages;
        private int page;

        /**
         * May be null, which differs from an empty list; the getter returns the stored list
         * itself, so changes made through it show in this object.
         */
        private List<SystemInformationsBean> system_informations;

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

        public List<SystemInformationsBean> getSystem_informations() {
            return system_informations;
        }

        public void setSystem_informations(List<SystemInformationsBean> system_informations) {
            this.system_informations = system_informations;
        }

        /**
         * One list entry; nothing marks any field as required, so unset Strings read null and
         * unset ints read 0, and 0 cannot be told apart from a real zero id or time value.
         */
        public static class SystemInformationsBean implements Serializable{
            private String content;
            /**
             * system_information_able_type, system_information_able_id and
             * system_information_able_uuid are stored separately; no code checks that they agree
             * with each other or with the nested system_informationable object.
             */
            private String system_information_able_type;
            private int id;
            /**
             * created_at is an int and created_at_str a String, set independently, so updating one
             * leaves the other unchanged; as an int, created_at tops out at 2147483647.
             */
            private int created_at;
            private String created_at_str;
            private String system_information_able_uuid;
            private int system_information_able_id;
            /**
             * This uuid belongs to the entry itself, apart from system_information_able_uuid and
             * from the uuid inside UserBean.
             */
            private String uuid;

            /**
             * Nested holder of club, activity, user and follow data; null unless set.
             */
            private SystemInformationable system_informationable;
            /**
             * infor_type is a free String with no fixed set of values in this code, so any branch
             * on it compares raw text and a null value must be handled first.
             */
            private String infor_type;
            private String title;
            private String url;

            /**
             * Refers to the CoverBean declared inside SystemInformationsBean below, not to the
             * same-named class in TeacherModel.
             */
            private CoverBean pic;

            public CoverBean getPic() {
                return pic;
            }

            public void setPic(CoverBean pic) {
                this.pic = pic;
            }

            public String getInfor_type() {
                return infor_type;
            }

            public void setInfor_type(String infor_type) {
                this.infor_type = infor_type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSystem_information_able_uuid() {
                return system_information_able_uuid;
            }

            public void setSystem_information_able_uuid(String system_information_able_uuid) {
                this.system_information_able_uuid = system_information_able_uuid;
            }

            public int getSystem_information_able_id() {
                return system_information_able_id;
            }

            public void setSystem_information_able_id(int system_information_able_id) {
                this.system_information_able_id = system_information_able_id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public SystemInformationable getSystem_informationable() {
                return system_informationable;
            }

            public void setSystem_informationable(SystemInformationable system_informationable) {
                this.system_informationable = system_informationable;
            }


            public String getCreated_at_str() {
                return created_at_str;
            }

            public void setCreated_at_str(String created_at_str) {
                this.created_at_str = created_at_str;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSystem_information_able_type() {
                return system_information_able_type;
            }

            public void setSystem_information_able_type(String system_information_able_type) {
                this.system_information_able_type = system_information_able_type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCreated_at() {
                return created_at;
            }

            public void setCreated_at(int created_at) {
                this.created_at = created_at;
            }


            /**
             * Reached as SystemMessModel.DataBean.SystemInformationsBean.SystemInformationable;
             * club_id, club_uuid and club_name are independent fields with no check that they
             * agree.
             */
            public static class SystemInformationable implements Serializable{
                private int club_id;
                private String club_uuid;
                private String club_name;
                /**
                 * Reuses DynamicModel from the same package, so serializing an entry succeeds only
                 * if the activity object it holds is serializable too; otherwise Java throws
                 * NotSerializableException.
                 */
                private DynamicModel activity;
                private UserBean user;
                /**
                 * follow_id is an int, so an absent value and an id of 0 both read 0.
                 */
                private int follow_id;

                public int getClub_id() {
                    return club_id;
                }

                public void setClub_id(int club_id) {
                    this.club_id = club_id;
                }

                public String getClub_uuid() {
                    return club_uuid;
                }

                public void setClub_uuid(String club_uuid) {
                    this.club_uuid = club_uuid;
                }

                public String getClub_name() {
                    return club_name;
                }

                public void setClub_name(String club_name) {
                    this.club_name = club_name;
                }

                public DynamicModel getActivity() {
                    return activity;
                }

                public void setActivity(DynamicModel activity) {
                    this.activity = activity;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public int getFollow_id() {
                    return follow_id;
                }

                public void setFollow_id(int follow_id) {
                    this.follow_id = follow_id;
                }


                /**
                 * User data nested inside SystemInformationable; gender, preference and the two
                 * skill levels are plain ints with no range or meaning enforced here.
                 */
                public static class UserBean implements Serializable{

                    /**
                     * Null until set; when present it supplies url, x200, x100 and x50 strings.
                     */
                    private AvatarBean avatar;
                    private String nickname;
                    private int gender;
                    private int preference;
                    private int id;
                    private int ski_skill_level;
                    private int snow_skill_level;
                    private String uuid;

                    public String getUuid() {
                        return uuid;
                    }

                    public void setUuid(String uuid) {
                        this.uuid = uuid;
                    }

                    public AvatarBean getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(AvatarBean avatar) {
                        this.avatar = avatar;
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

                    public int getPreference() {
                        return preference;
                    }

                    public void setPreference(int preference) {
                        this.preference = preference;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getSki_skill_level() {
                        return ski_skill_level;
                    }

                    public void setSki_skill_level(int ski_skill_level) {
                        this.ski_skill_level = ski_skill_level;
                    }

                    public int getSnow_skill_level() {
                        return snow_skill_level;
                    }

                    public void setSnow_skill_level(int snow_skill_level) {
                        this.snow_skill_level = snow_skill_level;
                    }

                    /**
                     * Holds four strings, url, x200, x100 and x50, each of which may be null on
                     * its own, so a reader picking one must check the one it picks.
                     */
                    public static class AvatarBean implements Serializable {
                        private String url;
                        private String x200;
                        private String x100;
                        private String x50;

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
                    }
                }
            }


            /**
             * Holds url and x100 through x700; the shape matches ImageBean in StoryNetModel and
             * CoverBean in TeacherModel, but each is a distinct type and values do not cross
             * between them.
             */
            public static class CoverBean implements Serializable {

                private String url;
                private String x100;
                private String x200;
                private String x300;
                private String x400;
                private String x500;
                private String x600;
                private String x700;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getX700() {
                    return x700;
                }

                public void setX700(String x700) {
                    this.x700 = x700;
                }

                public String getX600() {
                    return x600;
                }

                public void setX600(String x600) {
                    this.x600 = x600;
                }

                public String getX500() {
                    return x500;
                }

                public void setX500(String x500) {
                    this.x500 = x500;
                }

                public String getX400() {
                    return x400;
                }

                public void setX400(String x400) {
                    this.x400 = x400;
                }

                public String getX300() {
                    return x300;
                }

                public void setX300(String x300) {
                    this.x300 = x300;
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
            }
        }
    }
}
