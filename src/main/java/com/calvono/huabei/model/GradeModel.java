/*
 * Holds two lists of graded levels in the code, message and data envelope, one for skis and one
 * for snowboard. Each entry carries an int level, a title and a description. No code here sorts
 * the lists or checks level values, so list order is whatever the setter received.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class GradeModel implements Serializable {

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

        private List<SkisBean> skis;
        private List<SnowBoardBean> snow_board;

        public List<SkisBean> getSkis() {
            return skis;
        }

        public void setSkis(List<SkisBean> skis) {
            this.skis = skis;
        }

        public List<SnowBoardBean> getSnow_board() {
            return snow_board;
        }

        public void setSnow_board(List<SnowBoardBean> snow_board) {
            this.snow_board = snow_board;
        }

        /**
         * SkisBean and SnowBoardBean have identical fields yet are separate types, so one method
         * cannot accept both without overloads or copying. A change to one shape has to be
         * repeated in the other to keep them alike.
         */
        public static class SkisBean implements Serializable {

            private int level;
            private String title;
            private String desc;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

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
        }

        public static class SnowBoardBean implements Serializable {

            /**
             * level is a primitive int, so an entry built without it reads 0 rather than null, and
             * that 0 cannot be told apart from an explicit level 0.
             */
            private int level;
            private String title;
            private String desc;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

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
        }
    }
}
