/*
 * Carries one int skiType; the constructor accepts any int without validating it.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateSkiTypeEveBus implements Serializable {

    public int skiType;

    public UpdateSkiTypeEveBus(int skiType) {
        this.skiType = skiType;
    }
}
