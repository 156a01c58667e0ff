/*
 * Single callback receiving the PersonalCenterInfo user bean; it does not extend CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PersonalCenterInfo;

public interface Inter_UserInfo {
    void showData(PersonalCenterInfo.DataBean.UserBean userBean);
}
