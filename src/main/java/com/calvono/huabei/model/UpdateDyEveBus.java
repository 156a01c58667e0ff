/*
 * Carries one DynamicModel reference, stored as passed, so a null stays null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateDyEveBus implements Serializable {
    public DynamicModel model;

    public UpdateDyEveBus(DynamicModel model) {
        this.model = model;
    }
}
