/*
 * Plain mutable holder for an error code and message, filled through setters and carried by
 * AppException or passed to onFalure.
 */
package com.calvono.huabei.network;

/**
 * 错误信息实体
 */
public class ErrorInfo {
    private int code; //错误码
    private String msg;  //错误消息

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
}
