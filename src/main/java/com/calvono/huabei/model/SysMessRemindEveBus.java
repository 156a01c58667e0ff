/*
 * Carries a single int remindCount, stored as given with no range check.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 是否显示系统消息红点
 */

public class SysMessRemindEveBus implements Serializable {

    public int remindCount;

    public SysMessRemindEveBus(int remindCount) {
        this.remindCount = remindCount;
    }
}
