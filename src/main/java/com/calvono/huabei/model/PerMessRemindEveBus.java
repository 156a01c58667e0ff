/*
 * Carries a remind count as a public int with no range check.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PerMessRemindEveBus implements Serializable {

    public int remindCount;

    public PerMessRemindEveBus(int remindCount) {
        this.remindCount = remindCount;
    }
}
