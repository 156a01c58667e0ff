/*
 * Carries one int point, stored by the constructor with no checks.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdatePointEveBus implements Serializable {
    public int point;

    public UpdatePointEveBus(int point) {
        this.point = point;
    }
}
