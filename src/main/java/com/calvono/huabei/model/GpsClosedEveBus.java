/*
 * Holds one boolean closed flag, copied from the constructor argument into a public field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class GpsClosedEveBus implements Serializable {
    public boolean isClosed;

    public GpsClosedEveBus(boolean isClosed) {
        this.isClosed = isClosed;
    }
}
