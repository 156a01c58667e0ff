/*
 * Wraps one boolean outcome in a public field that can be read without a getter.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class AddWallSuccessEveBus implements Serializable {

    public boolean isSuccess;

    public AddWallSuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
