/*
 * Carries one int status; the constructor accepts any value without a range check.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateChatUserStatusEveBus implements Serializable {
    public int status;

    public UpdateChatUserStatusEveBus(int status) {
        this.status = status;
    }
}
