package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.RankListData;

public interface Inter_MemberRank extends CommonInter {
    /**
     * Unlike its sibling interfaces, noData here takes a boolean hasData argument.
     */
    void noData(boolean hasData);

    void showDataList(RankListData data);

    void noMoreData();
}
