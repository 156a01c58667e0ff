/*
 * Carries one int position, set by the only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectedTabEveBus implements Serializable {
    public int position;

    public SelectedTabEveBus(int position) {
        this.position = position;
    }
}
