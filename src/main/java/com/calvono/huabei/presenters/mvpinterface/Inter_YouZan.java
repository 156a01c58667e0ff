/*
 * Single callback receiving a YouZanLoginModel data bean, besides the methods inherited from
 * CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.YouZanLoginModel;

public interface Inter_YouZan extends CommonInter{
    void showLoginInfo(YouZanLoginModel.DataBean dataBean);
}
