/*
 * Callbacks delivering a TvDetailModel bean and, separately, a TvCommentModel bean, with distinct
 * signals for no data, no comment data and no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TvCommentModel;
import com.calvono.huabei.model.TvDetailModel;

public interface Inter_VideoDetail extends CommonInter{
    void showDetail(TvDetailModel.DataBean dataBean);
    void showCommentList(TvCommentModel.DataBean dataBean);
    void noData();
    void noCommentData();
    void noMoreData();
}
