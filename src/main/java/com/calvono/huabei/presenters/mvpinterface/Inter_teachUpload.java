/*
 * Callbacks taking a TeachUploadConfig bean and the PersonalCenterInfo user bean, plus wxPay and
 * aliPay, which both take a WeiXinPayModel data bean.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachUploadConfig;
import com.calvono.huabei.model.WeiXinPayModel;

public interface Inter_teachUpload extends CommonInter{
    void showConfigInfo(TeachUploadConfig.DataBean dataBean);

    void showUserPoints(PersonalCenterInfo.DataBean.UserBean userBean);

    void wxPay(WeiXinPayModel.DataBean dataBean);

    void aliPay(WeiXinPayModel.DataBean dataBean);
}
