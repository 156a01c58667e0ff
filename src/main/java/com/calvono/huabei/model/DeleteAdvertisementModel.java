/*
 * Carries a single int position, fixed at construction because no setter exists, and read through
 * getPosition.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DeleteAdvertisementModel implements Serializable {

    private int position;

    public DeleteAdvertisementModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
