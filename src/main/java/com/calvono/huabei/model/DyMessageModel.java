/*
 * Holds a reply envelope whose data part is one page of reminders. At the top sit an int code and
 * a msg string; below them a DataBean holds page numbers and a list of RemindsBean, and each
 * reminder holds a text, a preformatted time string, a DynamicModel activity, a nested UserBean
 * and a RemindableBean reference of type, uuid and id. Every class here is a plain mutable holder
 * with no logic, so unset object fields stay null and ints stay 0, and readers must null-check
 * each level before walking down it. Several accessors use snake_case names over camelCase fields,
 * so JavaBeans property names differ from field names.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here copies or validates: each setter stores the value or reference it is given, and
 * each getter hands back that same reference.
 */
public class DyMessageModel implements Serializable {

    /**
     * Stored as given; an instance whose code was never set reads 0, which cannot be told apart
     * from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData().getReminds() on a fresh instance throws
     * NullPointerException.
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
     * Describes one page of reminders; page and totalPages are kept apart from the list, and
     * nothing checks them against each other or against the list size.
     */
    public static class DataBean {

        private int totalPages;
        private int page;
        private List<RemindsBean> reminds;

        /**
         * Snake_case accessor over the camelCase field totalPages, so bean introspection names
         * this property total_pages rather than totalPages.
         */
        public int getTotal_pages() {
            return totalPages;
        }

        public void setTotal_pages(int total_pages) {
            this.totalPages = total_pages;
        }

        public int getPage() {
            return page;
        }

        /**
         * Accepts any int: a page of zero, a negative page or one above totalPages is stored
         * unchanged, so setPage(5) with totalPages 3 still reads back 5.
         */
        public void setPage(int page) {
            this.page = page;
        }

        public List<RemindsBean> getReminds() {
            return reminds;
        }

        /**
         * Keeps the caller's list itself, not a copy, so adding to that list afterwards changes
         * what getReminds returns; null and an empty list are both stored as given.
         */
        public void setReminds(List<RemindsBean> reminds) {
            this.reminds = reminds;
        }

        /**
         * One reminder entry: a text, a time string and three nested references (activity, user,
         * remindable), each of which may be null.
         */
        public static class RemindsBean {

            /**
             * The field is isNew but the accessor pair is isNew()/setNew, so the bean property
             * this pair exposes is named new.
             */
            private boolean isNew;

            private String desc;
            /**
             * A ready-made string with no numeric time beside it, so sorting or comparing
             * reminders by time needs this text parsed first.
             */
            private String createdAtStr;
            /**
             * Uses the full DynamicModel type, so a reminder can carry everything an activity
             * entry carries, including its nested content.
             */
            private DynamicModel activity;
            private UserBean user;
            private RemindableBean remindable;

            public boolean isNew() {
                return isNew;
            }

            public void setNew(boolean aNew) {
                isNew = aNew;
            }

            public RemindableBean getRemindable() {
                return remindable;
            }

            public void setRemindable(RemindableBean remindable) {
                this.remindable = remindable;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * The accessor name is getCreated_at_str while the field is createdAtStr, so the
             * JavaBeans property is created_at_str.
             */
            public String getCreated_at_str() {
                return createdAtStr;
            }

            public void setCreated_at_str(String createdAtStr) {
                this.createdAtStr = createdAtStr;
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


            /**
             * Inside RemindsBean the simple name UserBean resolves to this nested class, so it is
             * a different type from the UserBean that DynamicModel.getUser returns, and one cannot
             * be passed where the other is expected.
             */
            public static class UserBean {

                private String nickname;
                /**
                 * gender and preference are raw ints with no range check; any value passes
                 * through, and 0 is what an unset field reads.
                 */
                private int gender;
                private int preference;
                /**
                 * The numeric id and the uuid string are stored independently; nothing keeps them
                 * referring to the same user.
                 */
                private int id;
                private int skiSkillLevel;
                private int snowSkillLevel;
                private AvatarBean avatar;
                /**
                 * Typed Object, so any value stored comes back unchanged; a reader must test its
                 * runtime type before casting or a ClassCastException follows.
                 */
                private Object distance;
                /**
                 * Uses the nested ImageBean below, not DynamicModel.ActivityableBean.ImageBean;
                 * the two are unrelated types with different size fields.
                 */
                private ImageBean image;
                private String uuid;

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
                    return skiSkillLevel;
                }

                public void setSki_skill_level(int skiSkillLevel) {
                    this.skiSkillLevel = skiSkillLevel;
                }

                public int getSnow_skill_level() {
                    return snowSkillLevel;
                }

                public void setSnow_skill_level(int snowSkillLevel) {
                    this.snowSkillLevel = snowSkillLevel;
                }

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                public Object getDistance() {
                    return distance;
                }

                public void setDistance(Object distance) {
                    this.distance = distance;
                }

                public ImageBean getImage() {
                    return image;
                }

                public void setImage(ImageBean image) {
                    this.image = image;
                }

                /**
                 * One picture as four strings, url plus x200, x100 and x50; none is required, so
                 * any may be null.
                 */
                public static class AvatarBean {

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

                /**
                 * Same four fields as AvatarBean but a separate type, so an avatar value must be
                 * copied field by field to be used as an image.
                 */
                public static class ImageBean {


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

            /**
             * Points at the object a reminder refers to through a type string, a uuid and an int
             * id, all stored without checks.
             */
            public static class RemindableBean {

                private String type;
                private String uuid;

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

                private int id;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
