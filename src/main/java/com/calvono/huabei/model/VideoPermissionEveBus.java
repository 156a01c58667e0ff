/*
 * Packs a status code, a message and a permission type into public fields that the constructor
 * sets and receivers read directly, with no check on the codes.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 发送视屏拍摄的权限信息
 */

public class VideoPermissionEveBus implements Serializable {

    public int one;//code判断是否获取成功或者失败或者正在申请
    public String two;//message代表当code是1的时候message代表的是错误信息。申请的相机的时候message代表的操作步骤
    public int three;//type1代表是蓝牙，type2代表的是相机，type3代表的是网络

    public VideoPermissionEveBus(int one, String two, int three) {
        this.one = one;
        this.two = two;
        this.three = three;
    }
}
