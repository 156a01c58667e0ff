/*
 * Carries one boolean success flag, stored by the constructor in a public, non-final field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class IntroduceOrCallBoardEveBus implements Serializable {
    public boolean success;

    public IntroduceOrCallBoardEveBus(boolean success) {
        this.success = success;
    }
}
