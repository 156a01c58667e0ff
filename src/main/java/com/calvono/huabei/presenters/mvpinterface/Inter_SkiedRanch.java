/*
 * Shows a ranch data bean or an empty state, plus CommonInter callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.SnowRanchModel;

/**
 * 摄雪场
 */
public interface Inter_SkiedRanch extends CommonInter {
    void showData(SnowRanchModel.DataBean data);

    void noData();
}
