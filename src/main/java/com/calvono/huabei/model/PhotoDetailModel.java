/*
 * Response envelope with an int code, a msg string and a data holder that carries one
 * PhotoWallModelInfo, plus a shared static table of download types.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhotoDetailModel implements Serializable {

    // 下载类型（位标记）：普通带水印、高清带水印、高清无水印
    public static final Map<String, Integer> download_type = new LinkedHashMap<>();

    static {
        download_type.put("normalWithWatermark", 1);
        download_type.put("HDWithWatermark", 2);
        download_type.put("HDWithoutWatermark", 4);
    }

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private PhotoWallModelInfo photo;

        public PhotoWallModelInfo getPhoto() {
            return photo;
        }

        public void setPhoto(PhotoWallModelInfo photo) {
            this.photo = photo;
        }
    }
}
