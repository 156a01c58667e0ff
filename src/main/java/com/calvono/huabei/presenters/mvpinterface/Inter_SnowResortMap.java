/*
 * Single callback handing a SnowUserInfoModel to its implementer; it does not extend CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.SnowUserInfoModel;

public interface Inter_SnowResortMap {
    void showUserInfo(SnowUserInfoModel model);
}
