/*
 * Personal-center callbacks: the user's info bean, a page of posts, a new-message count, and empty
 * or end-of-list states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;

/**
 * 个人中心
 */
public interface Inter_PersonalCenter extends CommonInter{
    void showPersonalInfo(PersonalCenterInfo.DataBean.UserBean dataBean);

    void showDyList(DynamicListModel.DataBean dataBean);

    void noData();

    void noMoreData();

    /**
     * Takes the same NewMessCountModel bean type as Inter_CheckUpdate.showNewMess.
     */
    void showNewMess(NewMessCountModel.DataBean messData);
}
