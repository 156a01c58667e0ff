/*
 * Pairs an outcome flag with a message string; the constructor assigns both, and both stay public.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ApplyUploadOkEveBus implements Serializable {

    public boolean isSuccess;
    public String message;

    public ApplyUploadOkEveBus(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
