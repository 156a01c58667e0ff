/*
 * Carries one boolean finish flag. Callers must supply it, because no default constructor exists.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class FinishUploadEveBus implements Serializable {
    public boolean isFinish;

    public FinishUploadEveBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
