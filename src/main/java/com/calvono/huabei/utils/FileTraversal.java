/*
 * Pairs an album folder name with the photos found in it. The photo list starts empty rather than
 * null, and each setter replaces its field.
 */
package com.calvono.huabei.utils;

import com.calvono.huabei.model.NativePhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册文件夹及其中的照片
 */
public class FileTraversal {
    public String filename;
    public List<NativePhotoModel> filecontent = new ArrayList<>();

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilecontent(List<NativePhotoModel> filecontent) {
        this.filecontent = filecontent;
    }
}
