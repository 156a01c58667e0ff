/*
 * Stores the given NativePhotoModel list by reference, so later changes to that list show through
 * datas.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ApplyUploadDataEveBus implements Serializable {

    public List<NativePhotoModel> datas;

    public ApplyUploadDataEveBus(List<NativePhotoModel> datas) {
        this.datas = datas;
    }
}
