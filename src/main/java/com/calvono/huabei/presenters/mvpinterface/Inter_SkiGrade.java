/*
 * Shows a ski-grade data bean or an empty state, plus CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.SkiGradeModel;

/**
 * 滑雪等级
 */
public interface Inter_SkiGrade extends CommonInter{
    void showDataList(SkiGradeModel.DataBean dataBean);

    void noData();

}
