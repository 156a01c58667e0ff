/*
 * Carries one boolean, stored by the constructor in a public, non-final field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateAllQueueEveBus implements Serializable{
    public boolean update;

    public UpdateAllQueueEveBus(boolean update) {
        this.update = update;
    }
}
