/*
 * User-picker callbacks: search results as a UserBean list, club and all-user beans, and separate
 * empty states for all data and for search.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.model.UserListModel;

import java.util.List;

public interface Inter_SelectChatMen extends CommonInter{
    void showSearchList(List<UserBean> userList);

    void showClubList(UserListModel.DataBean userListModel);

    void showAllData(UserListModel.DataBean dataBean);

    void allNoData();

    void noSearchData();

    void noMoreData();
}
