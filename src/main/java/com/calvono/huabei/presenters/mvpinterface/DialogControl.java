package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.views.customview.WaitDialog;

/**
 * 等待框的控制
 */
public interface DialogControl {
    /**
     * 显示等待框，默认的文字
     */
    public WaitDialog showWaitDialog();

    /**
     * 显示等待框，自定义文字
     */
    public WaitDialog showWaitDialog(String message);

    /**
     * 显示等待框，自定义 文字资源ID
     */
    public WaitDialog showWaitDialog(int resid);

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog();
}
