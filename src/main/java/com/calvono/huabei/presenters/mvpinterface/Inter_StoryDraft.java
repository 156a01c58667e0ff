/*
 * View callbacks: display a ResortDetailModel data bean as a list, or signal no data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ResortDetailModel;

public interface Inter_StoryDraft extends CommonInter{
    void showListData(ResortDetailModel.DataBean dataBean);

    void noData();
}
