/*
 * Carries one public flag, noRanch, set at construction.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class NoRanchEveBus implements Serializable {

    public boolean noRanch;

    public NoRanchEveBus(boolean noRanch) {
        this.noRanch = noRanch;
    }
}
