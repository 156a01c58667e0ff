/*
 * Holds a paged response of upgrade records: DataBean pairs an upgrades list with total_pages.
 * Each UpgradesBean keeps a uuid, two time strings, int level and type codes, two totals, two
 * counters and two lists of AgreementsBean, each wrapping a UserBean with a uuid, a gender and an
 * AvatarBean holding one x200 string. Nothing computes or checks values, and every class only
 * stores and returns what it is given.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any class here, so the JVM derives one from each class's
 * shape; adding or removing a field makes data serialized earlier fail to deserialize.
 */
public class UpgradeHistoryModel implements Serializable {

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

        private List<UpgradesBean> upgrades;
        /**
         * Stored apart from upgrades; nothing here compares it with the list size.
         */
        private int total_pages;

        public List<UpgradesBean> getUpgrades() {
            return upgrades;
        }

        public void setUpgrades(List<UpgradesBean> upgrades) {
            this.upgrades = upgrades;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public static class UpgradesBean implements Serializable {

            private String uuid;
            /**
             * Both times are Strings, not parsed dates, so any comparison or formatting happens in
             * the caller, and null means the value was never set.
             */
            private String agreement_success_time;
            private String agreement_failed_time;
            /**
             * skill_level and board_type are bare ints with no constants here, and both default to
             * 0.
             */
            private int skill_level;
            private int board_type;
            /**
             * The two totals and the two counters are four independent ints; no code here ties
             * them to each other or to the sizes of agreements and disagreements, so a caller that
             * changes a list has to update the numbers itself.
             */
            private int agreement_total;
            private int disagreement_total;
            private int agreements_counter;
            private int disagreements_counter;
            /**
             * Both lists use AgreementsBean, so an entry in disagreements has the same shape as
             * one in agreements; only the list it sits in tells them apart.
             */
            private List<AgreementsBean> agreements;
            private List<AgreementsBean> disagreements;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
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

            public int getSkill_level() {
                return skill_level;
            }

            public void setSkill_level(int skill_level) {
                this.skill_level = skill_level;
            }

            public int getBoard_type() {
                return board_type;
            }

            public void setBoard_type(int board_type) {
                this.board_type = board_type;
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
             * Each entry only wraps a user, so callers reach the user data through getUser().
             */
            public static class AgreementsBean implements Serializable {

                private UserBean user;

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                /**
                 * Nested inside AgreementsBean, this UserBean shadows any package-level class of
                 * the same name within that scope, so references to UserBean there mean this
                 * three-field version.
                 */
                public static class UserBean implements Serializable {

                    private String uuid;
                    /**
                     * An int with no constants defined here; 0 is also its value when unset.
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

                    /**
                     * Holds one string, x200, reached through getUser().getAvatar().getX200(), and
                     * each step may be null.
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
            }
        }
    }
}
