/*
 * Delivers a charge order bean for display and a toast message; it does not extend CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ChargeSuccessModel;

public interface Inter_ChargeSuccess{

    void showToast(String message);

    void showData(ChargeSuccessModel.DataBean.ChargeOrderBean dataBean);
}
