/*
 * Keeps the caller's photo list by reference, not as a copy, so later edits to that list show
 * through here.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class SnowCommentPicsEveBus implements Serializable {
    public List<NativePhotoModel> datas;// 图片列表

    public SnowCommentPicsEveBus(List<NativePhotoModel> datas) {
        this.datas = datas;
    }
}
