/*
 * Club-list callbacks: a list of clubs, a single club bean, an activity list, and separate no-more
 * and no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.MyClubOrClubListModel;

import java.util.List;

/**
 * 俱乐部列表
 */
public interface Inter_ClubList extends CommonInter {
    void showClubList(List<MyClubOrClubListModel.DataBean.ClubsBean> datas);

    /**
     * Takes a ClubBean, not the ClubsBean element type that showClubList receives.
     */
    void showSelfClubData(MyClubOrClubListModel.DataBean.ClubBean bean);

    void showActivities(List<DynamicModel> datas);

    void noMoreData();

    void noData();
}
