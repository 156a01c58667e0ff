/*
 * Photo-detail callbacks: a WeiXinPayModel bean to start payment, photo info to show, and a
 * download URL with an int refresh type.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.model.WeiXinPayModel;

/**
 * 照片墙
 */
public interface Inter_PhotoDetail extends CommonInter {
    void toPay(WeiXinPayModel.DataBean data);

    void showDatas(PhotoWallModelInfo data);

    void toDownload(String downLoadUrl, int refreshType);
}
