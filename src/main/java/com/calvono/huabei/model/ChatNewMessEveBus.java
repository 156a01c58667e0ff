/*
 * Holds one isNew flag, set through the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ChatNewMessEveBus implements Serializable {

    public boolean isNew;

    public ChatNewMessEveBus(boolean isNew) {
        this.isNew = isNew;
    }
}
