/*
 * Pairs an int type with a path string, both public fields the constructor sets.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DyPictureEveBus implements Serializable {

    public int type;
    public String path;

    public DyPictureEveBus(int type, String path) {
        this.type = type;
        this.path = path;
    }
}
