/*
 * Carries a point value as a String, so callers must parse it before arithmetic.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PayPointEveBus implements Serializable {
    public String point;

    public PayPointEveBus(String point) {
        this.point = point;
    }
}
