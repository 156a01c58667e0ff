/*
 * Checked exception that pairs the usual message and cause with an ErrorInfo; every constructor
 * hands message and cause to Exception and stores the error in a public field that callers read.
 */
package com.calvono.huabei.network;

/**
 * 自定义App异常类
 */
public class AppException extends Exception {

    public ErrorInfo error;

    public AppException(ErrorInfo error) {
        super();
        this.error = error;
    }

    public AppException(String detailMessage, ErrorInfo error) {
        super(detailMessage);
        this.error = error;
    }

    public AppException(String detailMessage, Throwable throwable, ErrorInfo error) {
        super(detailMessage, throwable);
        this.error = error;
    }

    public AppException(Throwable throwable, ErrorInfo error) {
        super(throwable);
        this.error = error;
    }

}
