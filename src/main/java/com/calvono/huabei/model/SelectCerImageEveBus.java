/*
 * Carries one path string, set by the only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectCerImageEveBus implements Serializable {
    public String path;

    public SelectCerImageEveBus(String path) {
        this.path = path;
    }
}
