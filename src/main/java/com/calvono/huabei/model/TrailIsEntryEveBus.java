/*
 * Serializable holder of one public, non-final boolean isEntry, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailIsEntryEveBus implements Serializable {

    public boolean isEntry;

    public TrailIsEntryEveBus(boolean isEntry) {
        this.isEntry = isEntry;
    }

}
