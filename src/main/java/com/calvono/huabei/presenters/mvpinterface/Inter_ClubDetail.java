/*
 * Club-detail callbacks: club header data, list data from the same bean type, a list of
 * activities, and end-of-list or empty states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ClubDetailModel;
import com.calvono.huabei.model.DynamicModel;

import java.util.List;

/**
 * 俱乐部详情
 */
public interface Inter_ClubDetail extends CommonInter{
    void showClubDetail(ClubDetailModel.DataBean data);

    /**
     * Takes the same ClubDetailModel.DataBean type as showClubDetail.
     */
    void showDataList(ClubDetailModel.DataBean data);

    void showActivities(List<DynamicModel> datas);

    void noMoreData();

    void noData();
}
