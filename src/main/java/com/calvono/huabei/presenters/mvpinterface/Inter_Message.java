/*
 * Shows a new-message count bean or an empty state, plus CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.NewMessCountModel;

public interface Inter_Message extends CommonInter {
    void showData(NewMessCountModel.DataBean data);

    void noData();
}
