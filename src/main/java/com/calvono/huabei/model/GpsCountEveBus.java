/*
 * Carries one int count. The constructor stores it without range checks, so negative values pass
 * through.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class GpsCountEveBus implements Serializable{
    public int count;

    public GpsCountEveBus(int count) {
        this.count = count;
    }
}
