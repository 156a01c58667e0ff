/*
 * Carries only an int fromWhere, set by the constructor and publicly readable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ClearCheckStatusEveBus implements Serializable {

    public int fromWhere;

    public ClearCheckStatusEveBus(int fromWhere) {
        this.fromWhere = fromWhere;
    }
}
