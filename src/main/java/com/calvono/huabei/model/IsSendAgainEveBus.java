/*
 * Wraps one boolean send flag, supplied to and stored by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class IsSendAgainEveBus implements Serializable{

    public boolean isSend;

    public IsSendAgainEveBus(boolean isSend) {
        this.isSend = isSend;
    }
}
