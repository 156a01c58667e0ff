/*
 * Serializable holder of one public, non-final boolean isContinue, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailIsContinueEveBus implements Serializable {

    public boolean isContinue ;

    public TrailIsContinueEveBus(boolean isContinue) {
        this.isContinue = isContinue;
    }
}
