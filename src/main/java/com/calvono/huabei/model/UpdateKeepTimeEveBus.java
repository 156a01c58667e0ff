/*
 * Carries a single int time, stored without any range check.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateKeepTimeEveBus implements Serializable {
    public int time;

    public UpdateKeepTimeEveBus(int time) {
        this.time = time;
    }
}
