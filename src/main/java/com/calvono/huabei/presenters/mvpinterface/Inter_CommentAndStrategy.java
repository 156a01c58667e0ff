/*
 * Comment and strategy lists arrive as the same ResortDetailModel.DataBean type and share the
 * no-more and no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ResortDetailModel;

/**
 * 雪场-评论与攻略
 */
public interface Inter_CommentAndStrategy extends CommonInter {
    void showCommentList(ResortDetailModel.DataBean datas);

    void showStrategyList(ResortDetailModel.DataBean datas);

    void noMoreData();

    void noData();
}
