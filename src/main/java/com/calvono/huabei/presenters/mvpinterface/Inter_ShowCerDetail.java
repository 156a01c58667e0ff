/*
 * Passes detail info as a plain String, unlike Inter_ShowDetail, which takes a bean.
 */
package com.calvono.huabei.presenters.mvpinterface;

/**
 * 对等级优图片点击时，显示图片后的类
 */
public interface Inter_ShowCerDetail {

    void showDetailDatas(String detailInfo);
}
