/*
 * Adds a second progress-bar pair and a DynamicModel result to CommonInter's callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicModel;

public interface Inter_PublishStory extends CommonInter{
    void showDatas(DynamicModel dynamic);

    void showProgressBar2();

    void hideProgressBar2();
}
