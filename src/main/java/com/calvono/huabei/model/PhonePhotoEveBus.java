/*
 * Carries one list of NativePhotoModel items in a public field that the constructor sets and any
 * caller can reassign.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PhonePhotoEveBus implements Serializable {
    public ArrayList<NativePhotoModel> datas;
    public PhonePhotoEveBus(ArrayList<NativePhotoModel> datas) {
        this.datas = datas;
    }
}
