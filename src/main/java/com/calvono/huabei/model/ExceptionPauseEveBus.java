/*
 * Wraps one public boolean isException, set by the constructor and writable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ExceptionPauseEveBus implements Serializable {

    public boolean isException;


    public ExceptionPauseEveBus(boolean isException) {
        this.isException = isException;
    }
}
