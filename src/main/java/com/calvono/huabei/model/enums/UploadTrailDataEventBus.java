/*
 * Serializable message object carrying one public boolean, isUpload, which the constructor sets
 * and callers read directly.
 */
package com.calvono.huabei.model.enums;

import java.io.Serializable;

/**
 * 上传轨迹信息发送的消息
 */
public class UploadTrailDataEventBus implements Serializable {
    public boolean isUpload;

    public UploadTrailDataEventBus(boolean isUpload) {
        super();
        this.isUpload = isUpload;
    }
}
