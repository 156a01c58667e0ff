/*
 * Paged message-list callbacks: a data bean per load, then the no-more or no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DyMessageModel;

public interface Inter_DyMessage extends CommonInter {

    void showDataList(DyMessageModel.DataBean data);

    void noMoreData();

    void noData();
}
