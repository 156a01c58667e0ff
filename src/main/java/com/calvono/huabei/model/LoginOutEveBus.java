/*
 * Wraps one boolean success flag passed to the constructor. Nothing else is stored or computed.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * desc : 退出
 */

public class LoginOutEveBus implements Serializable {

    public boolean isSuccess;

    public LoginOutEveBus(boolean isSuccess) {

        this.isSuccess = isSuccess;
    }
}
