/*
 * Delivers share content as a data bean; it has no progress or toast callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ShareContentModel;

/**
 * 获取分享内容
 */
public interface Inter_ShareContent {

    void showContent(ShareContentModel.DataBean data);
}
