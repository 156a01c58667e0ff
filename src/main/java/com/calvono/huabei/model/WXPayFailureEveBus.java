/*
 * Wraps one flag, set by the constructor, that tells listeners whether the payment failed.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * wexin pay onFail
 */

public class WXPayFailureEveBus implements Serializable {
    public boolean isFail;
    public WXPayFailureEveBus(boolean isFail){
        this.isFail=isFail;
    }
}
