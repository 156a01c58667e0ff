/*
 * Carries a DynamicModel and an int fromWhere in public, mutable fields its constructor fills.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DyOtherEveBus implements Serializable {

    public DynamicModel model;
    public int fromWhere;

    public DyOtherEveBus(DynamicModel model, int fromWhere) {
        this.model = model;
        this.fromWhere = fromWhere;
    }
}
