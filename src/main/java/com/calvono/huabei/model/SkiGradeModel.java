/*
 * Holds the response for a list of skill levels: a code and message wrapping a DataBean whose only
 * field is the list of levels. Each level carries text, a cover image holder, counts, a status and
 * two lists of voters. Both voter lists share the AgreementsBean type, and each entry wraps a
 * UserBean with a string id, a gender code and an avatar holder. Nothing here computes or checks
 * values; every field holds exactly what was last set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class SkiGradeModel implements Serializable {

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
         * Null until set; the setter keeps the list by reference and does not copy it.
         */
        private List<SkillLevelsBean> skill_levels;

        public List<SkillLevelsBean> getSkill_levels() {
            return skill_levels;
        }

        public void setSkill_levels(List<SkillLevelsBean> skill_levels) {
            this.skill_levels = skill_levels;
        }

        public static class SkillLevelsBean implements Serializable {

            private String title;
            private String desc;
            private String activity_uuid;
            private String share_url;
            /**
             * Both times are kept as raw strings, so any parsing or comparison is left to the
             * caller, and a malformed value is not caught here.
             */
            private String agreement_success_time;
            private String agreement_failed_time;
            private int board_type;
            /**
             * An int code that this class does not interpret; 0 is also its default, so an unset
             * status reads the same as a stored 0.
             */
            private int agreement_status;
            /**
             * Totals and counters are separate fields with no link between them, and none is
             * checked against the size of the agreements or disagreements lists; e.g. a total of 5
             * may sit beside a list that holds 3 entries.
             */
            private int agreement_total;
            private int disagreement_total;
            private int agreements_counter;
            private int disagreements_counter;
            private CoverBean cover;
            /**
             * Both lists use the same element type, so an entry can move from one list to the
             * other without conversion.
             */
            private List<AgreementsBean> agreements;
            private List<AgreementsBean> disagreements;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getActivity_uuid() {
                return activity_uuid;
            }

            public void setActivity_uuid(String activity_uuid) {
                this.activity_uuid = activity_uuid;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getAgreement_success_time() {
                return agreement_success_time;
            }

            public void setAgreement_success_time(String agreement_success_time) {
                this.agreement_success_time = agreement_success_time;
            }

            public String getAgreement_failed_time() {
                return agreement_failed_time;
            }

            public void setAgreement_failed_time(String agreement_failed_time) {
                this.agreement_failed_time = agreement_failed_time;
            }

            public int getBoard_type() {
                return board_type;
            }

            public void setBoard_type(int board_type) {
                this.board_type = board_type;
            }

            public int getAgreement_status() {
                return agreement_status;
            }

            public void setAgreement_status(int agreement_status) {
                this.agreement_status = agreement_status;
            }

            public int getAgreement_total() {
                return agreement_total;
            }

            public void setAgreement_total(int agreement_total) {
                this.agreement_total = agreement_total;
            }

            public int getDisagreement_total() {
                return disagreement_total;
            }

            public void setDisagreement_total(int disagreement_total) {
                this.disagreement_total = disagreement_total;
            }

            public int getAgreements_counter() {
                return agreements_counter;
            }

            public void setAgreements_counter(int agreements_counter) {
                this.agreements_counter = agreements_counter;
            }

            public int getDisagreements_counter() {
                return disagreements_counter;
            }

            public void setDisagreements_counter(int disagreements_counter) {
                this.disagreements_counter = disagreements_counter;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public List<AgreementsBean> getAgreements() {
                return agreements;
            }

            public void setAgreements(List<AgreementsBean> agreements) {
                this.agreements = agreements;
            }

            public List<AgreementsBean> getDisagreements() {
                return disagreements;
            }

            public void setDisagreements(List<AgreementsBean> disagreements) {
                this.disagreements = disagreements;
            }

            /**
             * A separate type from SearchModel.CoverBean even though both hold one x200 string, so
             * the two are not interchangeable.
             */
            public static class CoverBean implements Serializable {

                private String x200;

                public String getX200() {
                    return x200;
                }

                public void setX200(String x200) {
                    this.x200 = x200;
                }
            }

            public static class AgreementsBean implements Serializable {

                private UserBean user;

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * Its full name is SkiGradeModel.DataBean.SkillLevelsBean.AgreementsBean.UserBean;
                 * code that imports it must use that path so it is not confused with other types
                 * named UserBean.
                 */
                public static class UserBean implements Serializable {

                    private String uuid;
                    /**
                     * Stored as an int code; no meaning is attached to its values in this class.
                     */
                    private int gender;
                    private AvatarBean avatar;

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
}
