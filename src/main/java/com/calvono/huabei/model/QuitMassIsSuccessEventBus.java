/*
 * Carries one public boolean, success, whose false initializer is always replaced by the
 * constructor argument.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

//退出大众圈
public class QuitMassIsSuccessEventBus implements Serializable{
    public boolean success = false;

    public QuitMassIsSuccessEventBus(boolean success) {
        this.success = success;
    }
}
