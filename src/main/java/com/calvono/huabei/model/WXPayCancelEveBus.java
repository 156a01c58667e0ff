/*
 * Wraps one flag, set by the constructor, that tells listeners whether the payment was cancelled.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * wexin pay cancel
 */

public class WXPayCancelEveBus implements Serializable {
    public boolean isCancel;
    public WXPayCancelEveBus(boolean isCancel){
        this.isCancel=isCancel;
    }
}
