/*
 * Holds one boolean disband flag, set by the constructor in a public field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class MassDisbandedModel implements Serializable {
    public boolean disband;

    public MassDisbandedModel(boolean disband) {
        this.disband = disband;
    }
}
