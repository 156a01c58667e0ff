/*
 * Carries one public boolean, isQuite, set by the constructor but writable afterward.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class QuiteChatEveBus implements Serializable {
    public boolean isQuite;

    public QuiteChatEveBus(boolean isQuite) {
        this.isQuite = isQuite;
    }
}
