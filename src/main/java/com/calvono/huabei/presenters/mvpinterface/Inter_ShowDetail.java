/*
 * Passes instructor-level user details as a bean rather than a string.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.InstructorLevelUsersBean;

public interface Inter_ShowDetail {

    void showDetailDatas(InstructorLevelUsersBean data);
}
