/*
 * Pairs an int fromWhere with a String type; both are stored as given, a null type included.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateDyTypeEveBus implements Serializable {
    public int fromWhere;
    public String type;

    public UpdateDyTypeEveBus(int fromWhere, String type) {
        this.fromWhere = fromWhere;
        this.type = type;
    }
}
