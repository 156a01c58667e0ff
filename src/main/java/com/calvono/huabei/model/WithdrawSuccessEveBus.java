/*
 * Wraps one flag, set by the constructor, that tells listeners whether the withdrawal succeeded.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 提现成功的消息总线bean
 */

public class WithdrawSuccessEveBus implements Serializable {
    public boolean isSuccess;
    public WithdrawSuccessEveBus(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
}
