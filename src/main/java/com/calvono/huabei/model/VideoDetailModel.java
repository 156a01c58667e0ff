/*
 * Holds a detailed video reply: an int code, a String msg and a DataBean that gathers counters,
 * timestamps, text fields and flags together with nested beans named user, accept_user,
 * assign_user, assign_school, assign_system and video, plus a list of ConsultationItemsBean. Every
 * class in the tree implements Serializable, which Java serialization needs for each object in the
 * graph, and none declares serialVersionUID, so the runtime derives one from each class's shape
 * and adding or removing a field changes it. ConsultationItemsBean alone adds behaviour, a
 * compareTo over duration that lets the list be sorted with Collections.sort.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class VideoDetailModel implements Serializable {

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
     * Flat fields come first and nested beans after; every object field starts as null and every
     * number as 0, so a partly filled reply reads without errors until a nested bean is
     * dereferenced.
     */
    public static class DataBean implements Serializable {

        /**
         * id is an int, while uuid further down is a separate String; the two are stored
         * independently and nothing here keeps them in step.
         */
        private int id;
        /**
         * Kept as a raw int with no constants or checks here, so any value the setter receives is
         * stored as is.
         */
        private int status;
        /**
         * Has a String counterpart, consultation_user_uuid, further down; the two are separate
         * fields and setting one leaves the other unchanged.
         */
        private int consultation_user_id;
        private int audition_count;
        private int edit_duration;
        /**
         * The points and amounts ints come in instructor and guest pairs; they are plain stored
         * values with no derived total and no sign check.
         */
        private int instructor_points;
        private int instructor_amounts;
        private int guest_points;
        private int guest_amounts;
        private int comment_points;
        /**
         * The three timestamps are long rather than int, so values beyond the int limit of about
         * 2.1 billion fit; this class fixes no unit for them.
         */
        private long created_at;
        private long accepted_at;
        private long coach_at;
        private String uuid;
        private String memo;
        private String share_url;
        /**
         * star is a String, not a number, so any numeric use needs the caller to parse it.
         */
        private String star;
        private String consultation_user_uuid;
        /**
         * Primitive booleans default to false, so an unset evaluated or is_guest reads as false
         * rather than unknown.
         */
        private boolean evaluated;
        private boolean is_guest;
        /**
         * The six nested beans below are each null until set; a chained read such as
         * getVideo().getCover().getX400() needs a null check at every step.
         */
        private SkiStyleBean ski_style;
        private UserBean user;
        private AcceptUserBean accept_user;
        private AssignUserBean assign_user;
        private AssignSchoolBean assign_school;
        private AssignSystemBean assign_system;
        private VideoBean video;
        /**
         * Holds items in whatever order they were set; since ConsultationItemsBean is Comparable,
         * Collections.sort on this list orders them by ascending duration. The list reference is
         * stored as given.
         */
        private List<ConsultationItemsBean> consultation_items;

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

        public int getConsultation_user_id() {
            return consultation_user_id;
        }

        public void setConsultation_user_id(int consultation_user_id) {
            this.consultation_user_id = consultation_user_id;
        }

        public int getAudition_count() {
            return audition_count;
        }

        public void setAudition_count(int audition_count) {
            this.audition_count = audition_count;
        }

        public int getEdit_duration() {
            return edit_duration;
        }

        public void setEdit_duration(int edit_duration) {
            this.edit_duration = edit_duration;
        }

        public int getInstructor_points() {
            return instructor_points;
        }

        public void setInstructor_points(int instructor_points) {
            this.instructor_points = instructor_points;
        }

        public int getInstructor_amounts() {
            return instructor_amounts;
        }

        public void setInstructor_amounts(int instructor_amounts) {
            this.instructor_amounts = instructor_amounts;
        }

        public int getGuest_points() {
            return guest_points;
        }

        public void setGuest_points(int guest_points) {
            this.guest_points = guest_points;
        }

        public int getGuest_amounts() {
            return guest_amounts;
        }

        public void setGuest_amounts(int guest_amounts) {
            this.guest_amounts = guest_amounts;
        }

        public int getComment_points() {
            return comment_points;
        }

        public void setComment_points(int comment_points) {
            this.comment_points = comment_points;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public long getAccepted_at() {
            return accepted_at;
        }

        public void setAccepted_at(long accepted_at) {
            this.accepted_at = accepted_at;
        }

        public long getCoach_at() {
            return coach_at;
        }

        public void setCoach_at(long coach_at) {
            this.coach_at = coach_at;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getConsultation_user_uuid() {
            return consultation_user_uuid;
        }

        public void setConsultation_user_uuid(String consultation_user_uuid) {
            this.consultation_user_uuid = consultation_user_uuid;
        }

        public boolean isEvaluated() {
            return evaluated;
        }

        public void setEvaluated(boolean evaluated) {
            this.evaluated = evaluated;
        }

        /**
         * The is_ prefix of the field plus the is prefix of a boolean getter give the doubled name
         * isIs_guest.
         */
        public boolean isIs_guest() {
            return is_guest;
        }

        public void setIs_guest(boolean is_guest) {
            this.is_guest = is_guest;
        }

        public SkiStyleBean getSki_style() {
            return ski_style;
        }

        public void setSki_style(SkiStyleBean ski_style) {
            this.ski_style = ski_style;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public AcceptUserBean getAccept_user() {
            return accept_user;
        }

        public void setAccept_user(AcceptUserBean accept_user) {
            this.accept_user = accept_user;
        }

        public AssignUserBean getAssign_user() {
            return assign_user;
        }

        public void setAssign_user(AssignUserBean assign_user) {
            this.assign_user = assign_user;
        }

        public AssignSchoolBean getAssign_school() {
            return assign_school;
        }

        public void setAssign_school(AssignSchoolBean assign_school) {
            this.assign_school = assign_school;
        }

        public AssignSystemBean getAssign_system() {
            return assign_system;
        }

        public void setAssign_system(AssignSystemBean assign_system) {
            this.assign_system = assign_system;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * Returns the stored reference itself, so sorting or editing the result changes the list
         * this DataBean holds.
         */
        public List<ConsultationItemsBean> getConsultation_items() {
            return consultation_items;
        }

        public void setConsultation_items(List<ConsultationItemsBean> consultation_items) {
            this.consultation_items = consultation_items;
        }

        /**
         * A key and int value pair; the class keeps them together with no lookup between them.
         */
        public static class SkiStyleBean implements Serializable {

            private String key;
            private int value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * Separate from AcceptUserBean even though both have id, gender, nickname and avatar; the
         * two types share no parent, so values must be copied field by field to move between them.
         */
        public static class UserBean implements Serializable {

            private int id;
            /**
             * gender, preference and the two skill levels are bare ints; no range or allowed
             * values are enforced here.
             */
            private int gender;
            private int preference;
            private int ski_skill_level;
            private int snow_skill_level;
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

            public int getPreference() {
                return preference;
            }

            public void setPreference(int preference) {
                this.preference = preference;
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
             * This AvatarBean is nested in UserBean and is a different type from the AvatarBean
             * inside AcceptUserBean, though both hold only x200.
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

        /**
         * Has more than UserBean: a uuid, a list of instructor levels and two single entries,
         * ski_school and kol, which differ in type.
         */
        public static class AcceptUserBean implements Serializable {

            private int id;
            private int gender;
            private String uuid;
            private String nickname;
            private AvatarBean avatar;
            /**
             * Inside this class the simple name InstructorLevelsBean means the nested class
             * declared below, which shadows any package-level type of that name; the fully
             * qualified name is what picks com.calvono.huabei.model.InstructorLevelsBean here, so
             * ski_school is not interchangeable with kol or the list entries.
             */
            private com.calvono.huabei.model.InstructorLevelsBean ski_school;
            /**
             * The entries and kol use the nested InstructorLevelsBean; the list is null when never
             * set, which differs from an empty list.
             */
            private List<InstructorLevelsBean> instructor_levels;
            private InstructorLevelsBean kol;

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

            /**
             * The return and parameter types use the qualified name for the same shadowing reason
             * as the field.
             */
            public com.calvono.huabei.model.InstructorLevelsBean getSki_school() {
                return ski_school;
            }

            public void setSki_school(com.calvono.huabei.model.InstructorLevelsBean ski_school) {
                this.ski_school = ski_school;
            }

            public List<InstructorLevelsBean> getInstructor_levels() {
                return instructor_levels;
            }

            public void setInstructor_levels(List<InstructorLevelsBean> instructor_levels) {
                this.instructor_levels = instructor_levels;
            }

            public InstructorLevelsBean getKol() {
                return kol;
            }

            public void setKol(InstructorLevelsBean kol) {
                this.kol = kol;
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

            /**
             * Holds a short_name, a system_name and one logo; full_logo is null until set, so
             * reading its url needs a check first.
             */
            public static class InstructorLevelsBean implements Serializable {

                private String short_name;
                private String system_name;
                private LogoBean full_logo;

                public String getShort_name() {
                    return short_name;
                }

                public void setShort_name(String short_name) {
                    this.short_name = short_name;
                }

                public String getSystem_name() {
                    return system_name;
                }

                public void setSystem_name(String system_name) {
                    this.system_name = system_name;
                }

                public LogoBean getFull_logo() {
                    return full_logo;
                }

                public void setFull_logo(LogoBean full_logo) {
                    this.full_logo = full_logo;
                }

                /**
                 * Wraps a single url string; nested here, so its full name is
                 * AcceptUserBean.InstructorLevelsBean.LogoBean.
                 */
                public static class LogoBean implements Serializable {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }

        /**
         * AssignUserBean, AssignSchoolBean and AssignSystemBean each carry one string, so the
         * DataBean keeps three separate objects for three names.
         */
        public static class AssignUserBean implements Serializable {

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class AssignSchoolBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class AssignSystemBean implements Serializable {

            private String system_name;

            public String getSystem_name() {
                return system_name;
            }

            public void setSystem_name(String system_name) {
                this.system_name = system_name;
            }
        }

        /**
         * Groups the attachment and its cover; either part may be null independently of the other.
         */
        public static class VideoBean implements Serializable {

            private AttachmentBean attachment;
            private CoverBean cover;

            public AttachmentBean getAttachment() {
                return attachment;
            }

            public void setAttachment(AttachmentBean attachment) {
                this.attachment = attachment;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public static class AttachmentBean implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class CoverBean implements Serializable {

                /**
                 * Two sizes, x400 and x500, are stored side by side; either may be null while the
                 * other is set.
                 */
                private String x400;
                private String x500;

                public String getX400() {
                    return x400;
                }

                public void setX400(String x400) {
                    this.x400 = x400;
                }

                public String getX500() {
                    return x500;
                }

                public void setX500(String x500) {
                    this.x500 = x500;
                }
            }
        }

        /**
         * Ordering compares duration only, so two items with equal durations but different uuid or
         * comment compare as 0, while equals, which this class does not override, still treats
         * them as different objects; a TreeSet built on this ordering keeps only one of them.
         */
        public static class ConsultationItemsBean implements Serializable, Comparable<ConsultationItemsBean> {

            private String uuid;
            /**
             * audio, comment and image are never required by this class; any left unset reads as
             * null.
             */
            private String audio;
            private String comment;
            /**
             * The only value compareTo reads; changing it after items are in a sorted collection
             * leaves that collection out of order.
             */
            private float duration;
            private ImageBean image;

            // 按点评所在的视频时间点排序
            @Override
            public int compareTo(ConsultationItemsBean o) {
                // Float.compare gives a total order: for durations 3.5 and 1.2 it returns a
                // positive value, so the 1.2 item sorts first; NaN sorts after every number, and
                // -0.0 before 0.0.
                return Float.compare(duration, o.duration);
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public float getDuration() {
                return duration;
            }

            public void setDuration(float duration) {
                this.duration = duration;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            /**
             * One more url wrapper, distinct from LogoBean and AttachmentBean despite having the
             * same single field.
             */
            public static class ImageBean implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
