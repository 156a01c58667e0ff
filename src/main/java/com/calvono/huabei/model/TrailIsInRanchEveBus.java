/*
 * Serializable holder of one public, non-final boolean isInRanch, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailIsInRanchEveBus implements Serializable {

    public boolean isInRanch ;

    public TrailIsInRanchEveBus(boolean isInRanch) {
        this.isInRanch = isInRanch;
    }
}
