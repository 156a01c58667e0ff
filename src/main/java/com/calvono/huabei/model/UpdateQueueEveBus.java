/*
 * Wraps one boolean update flag in a public field set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateQueueEveBus implements Serializable {

    public boolean update;

    public UpdateQueueEveBus(boolean update) {

        this.update = update;
    }
}
