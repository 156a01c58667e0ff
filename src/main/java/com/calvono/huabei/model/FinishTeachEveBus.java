/*
 * Stores one boolean finish flag from the constructor in a public field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FinishTeachEveBus implements Serializable{

    public boolean isFinish;

    public FinishTeachEveBus(boolean isFinish) {
        this.isFinish=isFinish;
    }
}
