/*
 * Reports one boolean result through a public field set by its only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ApplyClubSuccessEveBus implements Serializable {

    public boolean isSuccess;

    public ApplyClubSuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
