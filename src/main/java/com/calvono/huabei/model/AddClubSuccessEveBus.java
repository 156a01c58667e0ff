/*
 * Carries a single success flag, chosen at construction, in a public mutable field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class AddClubSuccessEveBus implements Serializable {

    public boolean isSuccess;

    public AddClubSuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
