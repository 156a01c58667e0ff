/*
 * Carries one isDestroy flag, chosen by the constructor, in a public field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CloseAdEventBus implements Serializable {

    public boolean isDestroy;

    public CloseAdEventBus(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }
}
