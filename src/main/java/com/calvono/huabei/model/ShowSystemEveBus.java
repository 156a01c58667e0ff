/*
 * Serializable holder pairing an int system id with an image path string, both set by the
 * constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ShowSystemEveBus implements Serializable {
    public int systemId;// 系统id
    public String imagePath;// 图片地址

    public ShowSystemEveBus(int systemId, String imagePath) {
        this.systemId = systemId;
        this.imagePath = imagePath;
    }
}
