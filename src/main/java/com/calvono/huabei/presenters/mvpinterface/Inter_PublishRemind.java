/*
 * Paged reminder-list callbacks: a data bean per load, then the empty or no-more states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.RemindSeeModel;

/**
 * 发布提醒我看
 */
public interface Inter_PublishRemind extends CommonInter{
    void showDatas(RemindSeeModel.DataBean data);

    void noData();

    void noMoreData();
}
