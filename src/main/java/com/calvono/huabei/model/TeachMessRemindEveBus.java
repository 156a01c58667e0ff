/*
 * Holds a single int remindCount, stored exactly as passed to the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 教学消息提示logo红点
 */

public class TeachMessRemindEveBus implements Serializable {

    public int remindCount;

    public TeachMessRemindEveBus(int remindCount) {
        this.remindCount = remindCount;
    }
}
