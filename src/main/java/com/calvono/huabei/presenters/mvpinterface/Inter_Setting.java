/*
 * Shows an update-check bean, plus CommonInter progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.CheckUpdateModel;

public interface Inter_Setting extends CommonInter {
    void showUpdateData(CheckUpdateModel.DataBean data);
}
