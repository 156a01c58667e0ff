/*
 * View callbacks: display a TvListModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TvListModel;

public interface Inter_TvList extends CommonInter {
    void showDataList(TvListModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
