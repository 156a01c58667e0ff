/*
 * View callbacks: display a TeachSeriesModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TeachSeriesModel;

public interface Inter_TeachTv extends CommonInter{
    void showListDatas(TeachSeriesModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
