/*
 * Ranking callbacks that declare their own progress and toast methods instead of extending
 * CommonInter, spelled showProgressbar and hideProgressbar with a lowercase bar.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.UserRankModel;

/**
 * 排行接口
 */
public interface Inter_MainTrail {
    void showRank(UserRankModel userRankModel);

    /**
     * Passes a download URL and an int refresh flag along with the day-rank data; the flag values
     * are not fixed here.
     */
    void showDatas(DayRankModel.DataBean data, String downloadUrl, int refreshDatas);

    void showProgressbar();

    void hideProgressbar();

    void showToast(String msg);

    void showUserInfo(SnowUserInfoModel snowUserInfoModel);

    void showMatchInfo(MatchInfoModel matchInfoModel, String matchName);

    /**
     * Takes the same SnowUserInfoModel as showUserInfo, so the two are told apart only by which
     * method is called.
     */
    void showQueryResult(SnowUserInfoModel snowUserInfoModel);
}
