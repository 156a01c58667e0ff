/*
 * View callbacks: display a TeachVideoModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TeachVideoModel;

public interface Inter_TeachVideo extends CommonInter {
    void showDataList(TeachVideoModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
