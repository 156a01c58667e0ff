/*
 * Carries a single int count; any value, including zero or a negative, is accepted.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UnUploadCountEveBus implements Serializable {

    public int count;

    public UnUploadCountEveBus(int count) {
        this.count = count;
    }
}
