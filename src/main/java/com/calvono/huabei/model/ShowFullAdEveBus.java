/*
 * Serializable holder for one int status value, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ShowFullAdEveBus implements Serializable {
    public int status;//广告状态

    public ShowFullAdEveBus(int status) {
        this.status = status;
    }
}
