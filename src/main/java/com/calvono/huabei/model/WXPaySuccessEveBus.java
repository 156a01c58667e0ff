/*
 * Wraps one flag, set by the constructor, that tells listeners whether the payment succeeded.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * wexin pay success
 */

public class WXPaySuccessEveBus implements Serializable {
    public boolean isSuccess;
    public WXPaySuccessEveBus(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
}
