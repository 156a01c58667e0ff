/*
 * Plain bean of user profile values: ids, nickname, gender, preference, answer count, intro, an
 * optional Float average score, two InstructorLevelsBean references and a nested AvatarBean. Each
 * accessor reads or writes one private field with no checks or copying, and the snake_case
 * accessor names mirror the field names. The class is Serializable, so Java-serializing an
 * instance also requires InstructorLevelsBean to be Serializable whenever those fields are
 * non-null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * desc : 滑雪教练
 */

public class InstructorLevelUsersBean implements Serializable {

    /**
     * The ski_school accessors are declared ahead of the fields. ski_school is the second
     * InstructorLevelsBean, alongside instructor_level.
     */
    public InstructorLevelsBean getSki_school() {
        return ski_school;
    }

    public void setSki_school(InstructorLevelsBean ski_school) {
        this.ski_school = ski_school;
    }

    /**
     * Primitive ints default to 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int answers_count;
    private String uuid;
    private int gender;
    private int preference;
    private InstructorLevelsBean instructor_level;
    //滑雪学校
    private InstructorLevelsBean ski_school;
    /**
     * Boxed Float, so an absent score can stay null. Unboxing a null into a float throws
     * NullPointerException.
     */
    private Float average_score;

    private String nickname;
    private AvatarBean avatar;
    private int user_id;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public InstructorLevelsBean getInstructor_level() {
        return instructor_level;
    }

    public void setInstructor_level(InstructorLevelsBean instructor_level) {
        this.instructor_level = instructor_level;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAnswers_count() {
        return answers_count;
    }

    public void setAnswers_count(int answers_count) {
        this.answers_count = answers_count;
    }


    private String intro;//简介

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the boxed value, which may be null. Callers doing arithmetic must check for null
     * first.
     */
    public Float getAverage_score() {
        return average_score;
    }

    public void setAverage_score(Float average_score) {
        this.average_score = average_score;
    }

    /**
     * Nested holder of five independent Strings: url plus x200, x100, x50 and x30. Nothing here
     * picks one or derives one from another.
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
