/*
 * Holds the code, message and data envelope, where data carries a single need_binding_wx flag.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FinishTeachModel implements Serializable {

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
         * A primitive boolean defaults to false, so a DataBean whose flag was never set reads
         * false. When data itself was never filled, getData() is null and has to be checked before
         * calling isNeed_binding_wx.
         */
        private boolean need_binding_wx;

        public boolean isNeed_binding_wx() {
            return need_binding_wx;
        }

        public void setNeed_binding_wx(boolean need_binding_wx) {
            this.need_binding_wx = need_binding_wx;
        }
    }
}
