/*
 * Delivers history-rank time data only; it has no progress or toast callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.HistoryRankDate;

public interface Inter_HistoryRank {

    void showTimeDatas(HistoryRankDate.DataBean datas);
}
