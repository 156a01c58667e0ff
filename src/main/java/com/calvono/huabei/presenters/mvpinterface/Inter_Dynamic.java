/*
 * Feed callbacks: a single DynamicModel item, a page of list data, and end-of-list or empty
 * states, with progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.DynamicModel;

/**
 * 动态-主界面
 */
public interface Inter_Dynamic extends CommonInter {
    void showData(DynamicModel dynamicModel);

    void showDataList(DynamicListModel.DataBean data);

    void noMoreData();

    void noData();
}
