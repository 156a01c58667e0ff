/*
 * View callbacks: display an UpgradeHistoryModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.UpgradeHistoryModel;

public interface Inter_UpgradeHistory extends CommonInter{
    void showHistoryData(UpgradeHistoryModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
