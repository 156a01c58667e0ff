/*
 * Shows a personal-center UserBean for grade display, with CommonInter progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PersonalCenterInfo;

/**
 *  教练等级
 */
public interface Inter_InstructorGrade extends CommonInter{
    void showData(PersonalCenterInfo.DataBean.UserBean user);

}
