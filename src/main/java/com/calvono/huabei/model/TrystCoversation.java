/*
 * Models a nested result: a top level with an int code, a String msg and a DataBean, which holds
 * one AppointmentBean and a list of ConversationsBean entries, each pointing to a source user and
 * a destination user. Every class here is a Serializable holder of private fields, reached through
 * plain getters and setters with no logic, so values go in only through setters and come out only
 * through getters. Nothing is checked or defaulted beyond Java's own defaults: ints start at 0 and
 * references at null. Callers must null-check each level before walking down, as in
 * getData().getAppointment().getId().
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * code and msg sit beside data, so a caller can still read them when data is null.
 */
public class TrystCoversation implements Serializable {

    /**
     * Starts at 0 when never set, so an unset code cannot be told apart from a code of 0.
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

    /**
     * Returns null until setData runs; check it before reaching for the appointment or the
     * conversation list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type, so it can be built on its own without an enclosing TrystCoversation
     * instance.
     */
    public static class DataBean implements Serializable {

        /**
         * A single appointment per data object, unlike the list of conversations beside it.
         */
        private AppointmentBean appointment;
        private List<ConversationsBean> conversations;

        public AppointmentBean getAppointment() {
            return appointment;
        }

        /**
         * Stores the reference as given; passing null clears the appointment.
         */
        public void setAppointment(AppointmentBean appointment) {
            this.appointment = appointment;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this object; it is null until set.
         */
        public List<ConversationsBean> getConversations() {
            return conversations;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setConversations(List<ConversationsBean> conversations) {
            this.conversations = conversations;
        }

        /**
         * Flat appointment record of ints and strings with no links to other objects.
         */
        public static class AppointmentBean implements Serializable {

            /**
             * mode is a raw int; this class gives it no named constants and no range check.
             */
            private int mode;
            private String dept;
            private String dest;
            private String notes;
            /**
             * Plain int id of another user; nothing here ties it to the user objects inside
             * ConversationsBean.
             */
            private int appointment_with_user_id;
            private int id;
            /**
             * Kept as an int, so its value is limited to the int range, and no conversion to a
             * date type happens here.
             */
            private int appointment_date;

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getDept() {
                return dept;
            }

            public void setDept(String dept) {
                this.dept = dept;
            }

            public String getDest() {
                return dest;
            }

            public void setDest(String dest) {
                this.dest = dest;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public int getAppointment_with_user_id() {
                return appointment_with_user_id;
            }

            public void setAppointment_with_user_id(int appointment_with_user_id) {
                this.appointment_with_user_id = appointment_with_user_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAppointment_date() {
                return appointment_date;
            }

            public void setAppointment_date(int appointment_date) {
                this.appointment_date = appointment_date;
            }
        }

        /**
         * One conversation entry: its own id, an appointment_id and two user objects of separate
         * types.
         */
        public static class ConversationsBean implements Serializable {

            private int id;
            /**
             * A plain int; nothing checks it against AppointmentBean's id, so keeping the two in
             * step is up to the code that fills them.
             */
            private int appointment_id;
            /**
             * src_user and dest_user use different classes with the same fields, so a SrcUserBean
             * cannot be assigned where a DestUserBean is expected, or the other way round.
             */
            private SrcUserBean src_user;
            private DestUserBean dest_user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAppointment_id() {
                return appointment_id;
            }

            public void setAppointment_id(int appointment_id) {
                this.appointment_id = appointment_id;
            }

            public SrcUserBean getSrc_user() {
                return src_user;
            }

            /**
             * Stores the given object without copying, so one SrcUserBean instance may be shared
             * by several entries.
             */
            public void setSrc_user(SrcUserBean src_user) {
                this.src_user = src_user;
            }

            public DestUserBean getDest_user() {
                return dest_user;
            }

            public void setDest_user(DestUserBean dest_user) {
                this.dest_user = dest_user;
            }

            /**
             * Same field set as DestUserBean but a separate type, so a change to one shape does
             * not carry over; edit both together.
             */
            public static class SrcUserBean  implements Serializable {

                private String nickname;
                /**
                 * gender and preference are raw ints; this class assigns them no meaning and no
                 * range.
                 */
                private int gender;
                private int preference;
                private int id;
                /**
                 * The two skill levels are separate ints that default to 0 and are never compared
                 * or bounded here.
                 */
                private int ski_skill_level;
                private int snow_skill_level;
                private AvatarBean avatar;
                /**
                 * Typed as Object, so any value can be stored; callers must check its runtime type
                 * before casting.
                 */
                private Object distance;
                private ImageBean image;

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
                 * Returns null until an avatar is set; check it before reading any of its x
                 * fields.
                 */
                public AvatarBean getAvatar() {
                    return avatar;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                /**
                 * Returns the stored Object as is: if a Double was stored, (Double) getDistance()
                 * works while (Integer) getDistance() throws ClassCastException.
                 */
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
                 * Seven strings keyed x600 down to x50, each read and written on its own with no
                 * fallback, so getX200() returns null even when x300 is set.
                 */
                public static class AvatarBean implements Serializable {

                    private String x600;
                    private String x500;
                    private String x400;
                    private String x300;
                    private String x200;
                    private String x100;
                    private String x50;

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

                    public String getX50() {
                        return x50;
                    }

                    public void setX50(String x50) {
                        this.x50 = x50;
                    }
                }

                /**
                 * Distinct class from AvatarBean, so an AvatarBean cannot be passed where an
                 * ImageBean is expected, even though their accessors match.
                 */
                public static class ImageBean implements Serializable {

                    private String x600;
                    private String x500;
                    private String x400;
                    private String x300;
                    private String x200;
                    private String x150;
                    private String x100;
                    private String x50;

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

                    public String getX50() {
                        return x50;
                    }

                    public void setX50(String x50) {
                        this.x50 = x50;
                    }
                }
            }

            /**
             * Mirror of SrcUserBean for the other side of the conversation; its nested AvatarBean
             * and ImageBean are its own classes, not shared with SrcUserBean.
             */
            public static class DestUserBean implements Serializable {

                private String nickname;
                private int gender;
                private int preference;
                private int id;
                private int ski_skill_level;
                private int snow_skill_level;
                private AvatarBean avatar;
                /**
                 * Object-typed like SrcUserBean's distance, so it needs the same runtime type
                 * check before any cast.
                 */
                private Object distance;
                private ImageBean image;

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
                 * Nested under DestUserBean, so its full name differs from SrcUserBean's
                 * AvatarBean although the fields match; an import must name the right one.
                 */
                public static class AvatarBean implements Serializable {

                    private String x600;
                    private String x500;
                    private String x400;
                    private String x300;
                    private String x200;
                    private String x100;
                    private String x50;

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

                    public String getX50() {
                        return x50;
                    }

                    public void setX50(String x50) {
                        this.x50 = x50;
                    }
                }

                /**
                 * Counterpart of SrcUserBean's ImageBean; values are never shared or copied
                 * between the two.
                 */
                public static class ImageBean implements Serializable {

                    private String x600;
                    private String x500;
                    private String x400;
                    private String x300;
                    private String x200;
                    private String x150;
                    private String x100;
                    private String x50;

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

                    public String getX50() {
                        return x50;
                    }

                    public void setX50(String x50) {
                        this.x50 = x50;
                    }
                }
            }
        }
    }
}
