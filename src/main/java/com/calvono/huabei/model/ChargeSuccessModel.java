/*
 * Envelope of code, msg and data whose data holds one charge order. The order has a number string,
 * points, price, user_points and an update time. All three levels are static Serializable classes
 * with plain accessors and no logic.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ChargeSuccessModel implements Serializable {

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

        private ChargeOrderBean charge_order;

        public ChargeOrderBean getCharge_order() {
            return charge_order;
        }

        public void setCharge_order(ChargeOrderBean charge_order) {
            this.charge_order = charge_order;
        }

        public static class ChargeOrderBean implements Serializable {

            /**
             * number is a String, so order numbers keep any leading zeros or letters.
             */
            private String number;
            /**
             * points, price and user_points are ints; this class does no arithmetic between them
             * and does not fix their units.
             */
            private int points;
            private int price;
            private int user_points;
            /**
             * updated_at is a long, which is wide enough for second- or millisecond-based
             * timestamps; which of the two it holds is not determined here.
             */
            private long updated_at;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getUser_points() {
                return user_points;
            }

            public void setUser_points(int user_points) {
                this.user_points = user_points;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(long updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
