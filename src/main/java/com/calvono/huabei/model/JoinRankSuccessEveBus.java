/*
 * Holds one boolean success flag, set through the only constructor and publicly writable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class JoinRankSuccessEveBus implements Serializable{

    public boolean isSuccess;

    public JoinRankSuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
