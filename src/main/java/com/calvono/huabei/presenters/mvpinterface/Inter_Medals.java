/*
 * Shows a medal data bean or an empty state, plus CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.MedalModel;

public interface Inter_Medals extends CommonInter{
    void showDataList(MedalModel.DataBean data);
    void noData();
}
