/*
 * Callbacks taking a VideoDetailModel bean and a PersonalCenterInfo user bean, a no-data signal,
 * wxPay and aliPay that both take a WeiXinPayModel bean, and the no-argument remindBindWX.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.model.WeiXinPayModel;

public interface Inter_TeachVideoDetail extends CommonInter{
    void showDetailData(VideoDetailModel.DataBean dataBean);

    void showUserInfo(PersonalCenterInfo.DataBean.UserBean userBean);

    void noData();

    void wxPay(WeiXinPayModel.DataBean dataBean);

    void aliPay(WeiXinPayModel.DataBean dataBean);

    void remindBindWX();
}
