/*
 * Models a response with code, msg and a DataBean that mixes paging ints (page, total_pages,
 * page_size), an intro string, several image holders, single and listed instructor-level and
 * ski-school values, and lists of users. Images use the CoverBean declared at the bottom, a url
 * plus x100 through x700 strings; levels and schools both use InstructorLevelsBean, and the user
 * lists use UserBean and InstructorLevelUsersBean. Every member is a stored value with a getter
 * and setter; nothing validates, derives or links fields, so which of them a given response fills
 * depends on what populates the object.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 设为教练数据模型
 */

public class TeacherModel implements Serializable {

    /**
     * code and msg sit beside data; with data null every nested getter is out of reach, so callers
     * check getData() first.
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

    public static class DataBean implements Serializable {
        /**
         * page and total_pages are plain ints that read 0 when unset; nothing checks page against
         * total_pages.
         */
        private int total_pages;
        private int page;
        private String intro;

        /**
         * Three certificate image slots exist, cert_image_path here and cert_image2_path and
         * cert_image3_path below, each a separate CoverBean that may be null on its own.
         */
        private CoverBean cert_image_path;
        /**
         * id_card_image_path is another CoverBean, independent of the certificate images.
         */
        private CoverBean id_card_image_path;

        /**
         * Single values sit beside the full lists instructor_levels and ski_schools; nothing
         * checks that a single value appears in its list.
         */
        private InstructorLevelsBean instructor_level;

        /**
         * ski_school reuses InstructorLevelsBean, the same type as instructor_level, so both
         * expose the same accessors.
         */
        private InstructorLevelsBean ski_school;

        private List<InstructorLevelsBean> instructor_levels;
        private List<InstructorLevelsBean> ski_schools;
        /**
         * Three user lists are kept, users of UserBean and instructor_level_users and
         * ski_school_users of InstructorLevelUsersBean, and each may be null separately.
         */
        private List<UserBean> users;

        //大神证书
        private CoverBean cert_image2_path;
        private CoverBean cert_image3_path;

        /**
         * cert2_instructor_level and cert3_instructor_level are stored apart from cert_image2_path
         * and cert_image3_path; setting one leaves the other untouched.
         */
        private InstructorLevelsBean cert2_instructor_level;
        private InstructorLevelsBean cert3_instructor_level;

        private List<InstructorLevelUsersBean> instructor_level_users;
        private List<InstructorLevelUsersBean> ski_school_users;

        /**
         * The getter returns the stored list itself, so changes made through it are visible in
         * this object.
         */
        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public InstructorLevelsBean getSki_school() {
            return ski_school;
        }

        public void setSki_school(InstructorLevelsBean ski_school) {
            this.ski_school = ski_school;
        }

        public List<InstructorLevelUsersBean> getSki_school_users() {
            return ski_school_users;
        }

        public void setSki_school_users(List<InstructorLevelUsersBean> ski_school_users) {
            this.ski_school_users = ski_school_users;
        }

        public List<InstructorLevelsBean> getInstructor_levels() {
            return instructor_levels;
        }

        public void setInstructor_levels(List<InstructorLevelsBean> instructor_levels) {
            this.instructor_levels = instructor_levels;
        }

        public List<InstructorLevelsBean> getSki_schools() {
            return ski_schools;
        }

        public void setSki_schools(List<InstructorLevelsBean> ski_schools) {
            this.ski_schools = ski_schools;
        }

        public CoverBean getCert_image_path() {
            return cert_image_path;
        }

        public void setCert_image_path(CoverBean cert_image_path) {
            this.cert_image_path = cert_image_path;
        }

        public CoverBean getCert_image2_path() {
            return cert_image2_path;
        }

        public void setCert_image2_path(CoverBean cert_image2_path) {
            this.cert_image2_path = cert_image2_path;
        }

        public CoverBean getCert_image3_path() {
            return cert_image3_path;
        }

        public void setCert_image3_path(CoverBean cert_image3_path) {
            this.cert_image3_path = cert_image3_path;
        }

        public InstructorLevelsBean getCert2_instructor_level() {
            return cert2_instructor_level;
        }

        public void setCert2_instructor_level(InstructorLevelsBean cert2_instructor_level) {
            this.cert2_instructor_level = cert2_instructor_level;
        }

        public InstructorLevelsBean getCert3_instructor_level() {
            return cert3_instructor_level;
        }

        public void setCert3_instructor_level(InstructorLevelsBean cert3_instructor_level) {
            this.cert3_instructor_level = cert3_instructor_level;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public CoverBean getId_card_image_path() {
            return id_card_image_path;
        }

        public void setId_card_image_path(CoverBean id_card_image_path) {
            this.id_card_image_path = id_card_image_path;
        }

        public InstructorLevelsBean getInstructor_level() {
            return instructor_level;
        }

        public void setInstructor_level(InstructorLevelsBean instructor_level) {
            this.instructor_level = instructor_level;
        }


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

        /**
         * As an int, page_size reads 0 when unset, and integer division by it then throws
         * ArithmeticException, so a caller computing with it must guard that case.
         */
        private int page_size;

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public List<InstructorLevelUsersBean> getInstructor_level_users() {
            return instructor_level_users;
        }

        public void setInstructor_level_users(List<InstructorLevelUsersBean> instructor_level_users) {
            this.instructor_level_users = instructor_level_users;
        }

        /**
         * Same url and x100–x700 layout as StoryNetModel's ImageBean and SystemMessModel's
         * CoverBean, but a distinct class, so values are not interchangeable across models without
         * copying each field.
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
