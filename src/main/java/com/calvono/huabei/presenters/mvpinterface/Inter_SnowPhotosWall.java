/*
 * View callbacks: display a SnowRanchModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.SnowRanchModel;

public interface Inter_SnowPhotosWall extends CommonInter{
    void showRanchData(SnowRanchModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
