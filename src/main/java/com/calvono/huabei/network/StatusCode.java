/*
 * Lists the HTTP status codes the app uses, each holding its numeric code, which getValue returns.
 */
package com.calvono.huabei.network;

/**
 * 用到的HTTP状态码
 */
public enum StatusCode {
    OK(200),
    CREATED(201),
    UNAUTHORIZED(401),
    FORBIDDEN(403);

    private int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
