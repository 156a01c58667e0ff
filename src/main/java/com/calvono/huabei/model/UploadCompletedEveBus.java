/*
 * Wraps a single boolean update, set by the constructor and publicly writable afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UploadCompletedEveBus implements Serializable {
    public boolean update;

    public UploadCompletedEveBus(boolean update) {
        this.update = update;
    }
}
