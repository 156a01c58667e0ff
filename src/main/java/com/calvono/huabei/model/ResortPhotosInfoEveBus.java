/*
 * Pairs a name string with an int placeCategory in public fields that the only constructor fills.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ResortPhotosInfoEveBus implements Serializable {
    public String name;
    public int placeCategory;

    public ResortPhotosInfoEveBus(String name, int placeCategory) {
        this.name = name;
        this.placeCategory = placeCategory;
    }
}
