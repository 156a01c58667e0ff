/*
 * Wraps a list of NativePhotoModel; the constructor keeps the caller's list reference rather than
 * a copy.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 选择图片返回至编辑界面eventbus
 */
public class StoryPicsEveBus implements Serializable {

    public List<NativePhotoModel> datas;

    public StoryPicsEveBus(List<NativePhotoModel> models) {
        datas = models;
    }
}
