/*
 * Models a response with code, msg and a DataBean of upload settings: the ints amounts,
 * preference, free_times, points and remain_points, the Strings get_free_times and hint, two
 * Integer lists assign_amounts and assign_points, and a SkiStylesBean. SkiStylesBean holds two
 * lists, snowboard and ski_board, of BoardTypeBean key/value pairs. Accessors only store and
 * return values; nothing here checks that remain_points stays within points or that list entries
 * come in any order.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 上传配置变量
 */

public class TeachUploadConfig implements Serializable {

    /**
     * code and msg sit beside data; nothing here links a code to whether data was filled, so
     * readers must check data for null.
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
         * These ints read 0 when unset, so 0 cannot be told apart from a missing value.
         */
        private int amounts;
        private int preference;
        private int free_times;
        /**
         * get_free_times is a String while free_times is an int; the two are stored separately and
         * nothing converts one to the other.
         */
        private String get_free_times;
        private int points;
        private int remain_points;
        private String hint;
        private SkiStylesBean ski_styles;
        /**
         * Lists of boxed Integer, so entries may be null, and unboxing a null entry into an int
         * throws NullPointerException.
         */
        private List<Integer> assign_amounts;
        private List<Integer> assign_points;

        public int getAmounts() {
            return amounts;
        }

        public void setAmounts(int amounts) {
            this.amounts = amounts;
        }

        public List<Integer> getAssign_amounts() {
            return assign_amounts;
        }

        public void setAssign_amounts(List<Integer> assign_amounts) {
            this.assign_amounts = assign_amounts;
        }

        public String getGet_free_times() {
            return get_free_times;
        }

        public void setGet_free_times(String get_free_times) {
            this.get_free_times = get_free_times;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public SkiStylesBean getSki_styles() {
            return ski_styles;
        }

        public void setSki_styles(SkiStylesBean ski_styles) {
            this.ski_styles = ski_styles;
        }

        public int getPreference() {
            return preference;
        }

        public void setPreference(int preference) {
            this.preference = preference;
        }

        public int getFree_times() {
            return free_times;
        }

        public void setFree_times(int free_times) {
            this.free_times = free_times;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getRemain_points() {
            return remain_points;
        }

        public void setRemain_points(int remain_points) {
            this.remain_points = remain_points;
        }

        public List<Integer> getAssign_points() {
            return assign_points;
        }

        public void setAssign_points(List<Integer> assign_points) {
            this.assign_points = assign_points;
        }

        /**
         * snowboard and ski_board share the BoardTypeBean element type; either list may be null
         * independently of the other.
         */
        public static class SkiStylesBean implements Serializable {

            private List<BoardTypeBean> snowboard;

            private List<BoardTypeBean> ski_board;

            public List<BoardTypeBean> getSnowboard() {
                return snowboard;
            }

            public void setSnowboard(List<BoardTypeBean> snowboard) {
                this.snowboard = snowboard;
            }

            public List<BoardTypeBean> getSki_board() {
                return ski_board;
            }

            public void setSki_board(List<BoardTypeBean> ski_board) {
                this.ski_board = ski_board;
            }

            /**
             * A String key with an int value; duplicate keys in a list are not rejected, and value
             * reads 0 when unset.
             */
            public static class BoardTypeBean implements Serializable {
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
        }
    }
}
