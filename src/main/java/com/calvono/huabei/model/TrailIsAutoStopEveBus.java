/*
 * Serializable holder of one public, non-final boolean isAuto, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailIsAutoStopEveBus implements Serializable {

    public boolean isAuto ;

    public TrailIsAutoStopEveBus(boolean isAuto) {
        this.isAuto = isAuto;
    }

}
