/*
 * Shows an equipment data bean or an empty state, with CommonInter progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.EquipModel;

/**
 * 获得装备
 */
public interface Inter_EquipDetail extends CommonInter{
    void showDataList(EquipModel.DataBean data);
    void noData();
}
