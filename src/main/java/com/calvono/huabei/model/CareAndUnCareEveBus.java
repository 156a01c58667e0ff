/*
 * Pairs a user id with an isCare flag, so one class covers both directions of the toggle.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CareAndUnCareEveBus implements Serializable {

    public boolean isCare;
    public int userId;

    public CareAndUnCareEveBus(boolean isCare, int userId) {
        this.isCare = isCare;
        this.userId = userId;
    }
}
