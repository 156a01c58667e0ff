/*
 * Wraps one photo id in a public int set by its only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DelPhotoSuccessEveBus implements Serializable{

    //图片的ID
    public int photoId;

    public DelPhotoSuccessEveBus(int photoId){
        this.photoId=photoId;
    }
}
