/*
 * Wraps one boolean update flag, set once by the only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class RestartQueueEveBus implements Serializable {
    public boolean update;

    public RestartQueueEveBus(boolean update) {
        this.update = update;
    }
}
