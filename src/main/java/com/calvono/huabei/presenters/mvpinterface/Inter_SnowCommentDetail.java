/*
 * View callbacks: display a ResortDetailModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ResortDetailModel;

public interface Inter_SnowCommentDetail extends CommonInter {
    void showDetail(ResortDetailModel.DataBean dataBean);

    void noData();

    void noMoreData();

}
