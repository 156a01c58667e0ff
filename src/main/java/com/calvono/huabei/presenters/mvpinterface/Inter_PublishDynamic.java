/*
 * Shows a grade data bean, plus CommonInter progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.GradeModel;

/**
 * 帖子
 */
public interface Inter_PublishDynamic extends CommonInter{
    void showData(GradeModel.DataBean dataBean);

}
