/*
 * Paged resort-list callbacks: a data bean per load, then the no-more or no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ResortListModel;

/**
 * 雪场-列表
 */
public interface Inter_ResortList extends CommonInter{
    void showListData(ResortListModel.DataBean dataBean);

    void noMoreData();

    void noData();
}
