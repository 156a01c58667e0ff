/*
 * Holds a payment reply: an int code, a String msg and a DataBean that carries a nested ResBean, a
 * String result field beside it, and the ints user_points and charge_order_id. ResBean keeps seven
 * String fields, appid through package_value, each behind a plain getter and setter, and even
 * timestamp is stored as text. Nothing here checks or combines these values.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class WeiXinPayModel implements Serializable {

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
         * Null until set; getRes returns that nested object itself, so setters called on it change
         * what this DataBean holds.
         */
        private ResBean res;
        /**
         * A String beside res rather than a nested object; it is stored and returned unchanged.
         */
        private String alipay_res;
        /**
         * Both ints default to 0 when never set.
         */
        private int user_points;
        private int charge_order_id;

        public ResBean getRes() {
            return res;
        }

        public void setRes(ResBean res) {
            this.res = res;
        }

        public String getAlipay_res() {
            return alipay_res;
        }

        public void setAlipay_res(String alipay_res) {
            this.alipay_res = alipay_res;
        }

        public int getUser_points() {
            return user_points;
        }

        public void setUser_points(int user_points) {
            this.user_points = user_points;
        }

        public int getCharge_order_id() {
            return charge_order_id;
        }

        public void setCharge_order_id(int charge_order_id) {
            this.charge_order_id = charge_order_id;
        }

        public static class ResBean implements Serializable {

            /**
             * Each of the seven fields is null until set; none is filled in by this class itself.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as a String rather than a number, so no parsing or range check happens here.
             */
            private String timestamp;
            private String sign;
            private String package_value;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getPackage_value() {
                return package_value;
            }

            public void setPackage_value(String package_value) {
                this.package_value = package_value;
            }
        }
    }
}
