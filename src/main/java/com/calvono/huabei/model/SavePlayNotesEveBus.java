/*
 * Carries a single boolean isUpdate flag, set by the only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SavePlayNotesEveBus implements Serializable {
    public boolean isUpdate;

    public SavePlayNotesEveBus(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
