/*
 * Carries two results, a new-message count bean and an update-check bean, without CommonInter's
 * progress or toast callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.NewMessCountModel;

/**
 * 检测更新的试图
 */
public interface Inter_CheckUpdate {
    void showNewMess(NewMessCountModel.DataBean messData);

    void showUpdateData(CheckUpdateModel.DataBean updateData);
}
