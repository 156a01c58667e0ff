/*
 * Paged agreement-list callbacks: a data bean per page, then the no-more or no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.AgreeListModel;

/**
 * 点赞与同意列表
 */
public interface Inter_LikeAndAgreeList extends CommonInter {
    void showAgreementList(AgreeListModel.DataBean data);

    void noMoreData();

    void noData();
}
