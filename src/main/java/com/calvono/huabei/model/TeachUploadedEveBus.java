/*
 * Carries a single boolean isUploaded, assigned by the only constructor and publicly writable
 * afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 教学视频一条上传后的显示
 */

public class TeachUploadedEveBus implements Serializable {

    public boolean isUploaded;

    public TeachUploadedEveBus(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }
}
