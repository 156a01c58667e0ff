/*
 * Carries a DynamicModel and an int fromWhere, both public and mutable, set by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DyShareEveBus implements Serializable {

    public DynamicModel model;
    public int fromWhere;

    public DyShareEveBus(DynamicModel model, int fromWhere) {
        this.model = model;
        this.fromWhere = fromWhere;
    }
}
