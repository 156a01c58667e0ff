package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.RankListData;

public interface Inter_MemberRank extends CommonInter {
    /**
     * Unlike its sibling interfaces, noData here takes a boolean hasChallengeGame argument.
     */
    void noData(boolean hasChallengeGame);

    void showDataList(RankListData data);

    void noMoreData();
}
