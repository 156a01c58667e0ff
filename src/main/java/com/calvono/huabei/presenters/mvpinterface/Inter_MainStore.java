/*
 * Store callbacks: a data bean to display, or noData when there is nothing, plus CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.MainStoreModel;

public interface Inter_MainStore extends CommonInter {
    void showDatas(MainStoreModel.DataBean data);

    /**
     * 没有数据
     */
    void noData();
}
