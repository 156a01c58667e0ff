/*
 * Callbacks that show blacklist data or an empty state, plus CommonInter's progress and toast
 * methods.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.BlackListModel;

/**
 * 黑名单接口
 */
public interface Inter_BlackList extends CommonInter{
    void showDatas(BlackListModel.DataBean data);

    void noData();

}
