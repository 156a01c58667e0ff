/*
 * Coach-picker callbacks: a teaching-system bean for the list, a teacher bean for search results,
 * and an empty state.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TeachSystemModel;
import com.calvono.huabei.model.TeacherModel;

/**
 * 选择教练
 */
public interface Inter_SelectTeach extends CommonInter{
    void showDataList(TeachSystemModel.DataBean data);

    void searchResult(TeacherModel.DataBean dataBean);

    void noData();

}
