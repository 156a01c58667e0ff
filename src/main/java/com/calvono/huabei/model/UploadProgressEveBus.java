/*
 * Carries an int progress, a long currentSize and a String photoId, all stored as given.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UploadProgressEveBus implements Serializable {

    public int progress;
    /**
     * Held as a long, so sizes past the int limit of 2,147,483,647 still fit.
     */
    public long currentSize;
    public String photoId;

    public UploadProgressEveBus(int progress, long currentSize, String photoId) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.photoId = photoId;
    }
}
