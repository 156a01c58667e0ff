/*
 * Carries one public flag saying whether the point hint applies.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class NoPointHintEveBus implements Serializable {

    public boolean isHint;

    public NoPointHintEveBus(boolean isHint) {
        this.isHint = isHint;
    }
}
