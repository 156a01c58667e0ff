/*
 * View callbacks: display a UserListModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.UserListModel;

public interface Inter_UserList extends CommonInter{
    void showDataList(UserListModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
