/*
 * Carries a photo id, a purchase int and a collect flag in public fields.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdatePhotoInfoEveBus implements Serializable{
    public int photoId;
    public boolean collect;
    public int purchase;

    /**
     * Argument order is photoId, purchase, collect, not the field order, so a call with (5, 1,
     * true) sets purchase to 1 and collect to true.
     */
    public UpdatePhotoInfoEveBus(int photoId, int purchase, boolean collect) {
        this.photoId = photoId;
        this.purchase = purchase;
        this.collect = collect;
    }
}
