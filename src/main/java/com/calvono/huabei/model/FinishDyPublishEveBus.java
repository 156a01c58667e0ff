/*
 * Serializable carrier for a single finish flag. It has no no-argument constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FinishDyPublishEveBus implements Serializable {
    public boolean isFinish;

    public FinishDyPublishEveBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
