/*
 * Carries a single boolean isSelect, set by the only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectedHomeEveBus implements Serializable {
    public boolean isSelect;

    public SelectedHomeEveBus(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
