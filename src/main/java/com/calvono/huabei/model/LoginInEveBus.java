/*
 * Carries one boolean success flag, which the constructor stores unchanged in a public field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * desc : 登入
 */

public class LoginInEveBus implements Serializable {

    public boolean isSuccess;

    public LoginInEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
