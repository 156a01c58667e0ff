/*
 * Serializable holder for one public recording flag, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ChangeRecordStatusEveBus implements Serializable {
    public boolean isRecording;

    public ChangeRecordStatusEveBus(boolean isRecording) {
        this.isRecording = isRecording;
    }
}
