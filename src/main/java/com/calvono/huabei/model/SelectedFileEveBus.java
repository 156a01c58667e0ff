/*
 * Carries one int position, set by the only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectedFileEveBus implements Serializable {
    public int position;

    public SelectedFileEveBus(int position) {
        this.position = position;
    }
}
