/*
 * Wraps one public int remindCount, set by the constructor and writable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FansMessRemindEveBus implements Serializable {

    public int remindCount;

    public FansMessRemindEveBus(int remindCount) {
        this.remindCount = remindCount;
    }
}
