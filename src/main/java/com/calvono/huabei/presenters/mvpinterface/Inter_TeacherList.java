/*
 * View callbacks: display a TeacherModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TeacherModel;

public interface Inter_TeacherList extends CommonInter{
    void showDataList(TeacherModel.DataBean dataBean);

    void noData();
    void noMoreData();
}
