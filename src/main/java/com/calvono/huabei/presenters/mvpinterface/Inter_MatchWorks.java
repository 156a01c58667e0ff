/*
 * Shows a page of match entries or an empty state, with CommonInter progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicListModel;

/**
 * 比赛详情-参赛作品
 */
public interface Inter_MatchWorks extends CommonInter {
    void showDataList(DynamicListModel.DataBean data);

    void noData();
}
