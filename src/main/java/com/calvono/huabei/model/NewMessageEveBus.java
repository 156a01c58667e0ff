/*
 * Carries a new-message flag and a count; nothing ties the two together.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class NewMessageEveBus implements Serializable {

    public boolean isNew;

    public int messCount;

    public NewMessageEveBus(boolean isNew, int messCount) {
        this.isNew = isNew;
        this.messCount = messCount;
    }
}
