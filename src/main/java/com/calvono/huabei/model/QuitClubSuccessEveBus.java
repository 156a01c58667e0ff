/*
 * Holds one public boolean flag, and the only constructor always overwrites its false initializer.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class QuitClubSuccessEveBus implements Serializable {
    public boolean isSuccess = false;

    public QuitClubSuccessEveBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
