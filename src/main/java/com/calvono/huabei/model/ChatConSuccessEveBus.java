/*
 * Carries one boolean outcome in a public field set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ChatConSuccessEveBus implements Serializable {

    public boolean isSuccess;

    public ChatConSuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
