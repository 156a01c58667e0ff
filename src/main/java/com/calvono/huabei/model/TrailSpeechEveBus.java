/*
 * Wraps a single boolean flag, set once by the constructor but left public and writable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailSpeechEveBus implements Serializable {

    public boolean isUpdate;

    public TrailSpeechEveBus(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
