/*
 * Wraps a single boolean isUpdate, passed in once and left publicly writable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateDatasEveBus implements Serializable{
    public boolean isUpdate;

    public UpdateDatasEveBus(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
