/*
 * Paged member-list callbacks: a data bean per page, then the no-more or no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.MemberListModel;

/**
 * 会员列表
 */
public interface Inter_MemberList extends CommonInter {

    void showDataList(MemberListModel.DataBean data);

    void noMoreData();

    void noData();
}
