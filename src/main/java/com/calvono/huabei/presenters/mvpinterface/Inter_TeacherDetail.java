/*
 * View callbacks: display a TeacherDetailModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TeacherDetailModel;

public interface Inter_TeacherDetail extends CommonInter{
    void showDatas(TeacherDetailModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
