/*
 * Carries one success flag in a public field that stays mutable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PaySuccessEveBus implements Serializable {
    public boolean isSuccess;

    public PaySuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
