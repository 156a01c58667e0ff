/*
 * View callbacks: show a SystemMessModel bean, signal no data or no more data, and report a
 * deleted message's int id.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.SystemMessModel;

public interface Inter_SysMessage extends CommonInter{

    void showDataList(SystemMessModel.DataBean dataBean);

    void noData();

    void noMoreData();

    void delMess(int deletedId);
}
