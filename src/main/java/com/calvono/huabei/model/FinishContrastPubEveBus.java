/*
 * Holds one public, non-final boolean finish flag set by its only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FinishContrastPubEveBus implements Serializable {
    public boolean isFinish;

    public FinishContrastPubEveBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
