/*
 * Wraps one boolean finish flag, which the constructor stores in a public, mutable field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FinKeepLiveEveBus implements Serializable {
    public boolean isFinish;

    public FinKeepLiveEveBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
