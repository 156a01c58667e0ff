/*
 * Trail-history callbacks: trail pages tagged with an int state, a top entry, a season summary,
 * and end-of-list or empty states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.SeasonSumModel;

public interface Inter_HistoryTrailList extends CommonInter {
    /**
     * state is a plain int whose values are not defined here.
     */
    void showTrailData(HistoryTrailModel.DataBean data,int state);

    void noMoreData();

    void noData();

    void showTrailTopData(HistoryTrailModel.DataBean dataBean);

    void showSummaryData(SeasonSumModel.DataBean summaryData);
}
