/*
 * Match-detail callbacks: a detail bean; search, hot and newest lists that share
 * DynamicListModel.DataBean; and separate noSearch, noMoreData and noData states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.MatchDetailModel;

/**
 * 比赛详情
 */
public interface Inter_MatchDetail extends CommonInter {
    void showDetail(MatchDetailModel.DataBean.PhotographGamesBean data);

    void showSearch(DynamicListModel.DataBean dataBean);

    void noMoreData();

    /**
     * Empty-search state, kept separate from noData.
     */
    void noSearch();

    void showHot(DynamicListModel.DataBean dataBean);

    void showNewest(DynamicListModel.DataBean dataBean);

    void noData();
}
