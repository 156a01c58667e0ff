/*
 * Stores the logged-in user bean as JSON through PreferencesUtils under the key
 * "save_user_info_logined" and reads it back from the same key, so saveUserLogined and
 * getUserLogined must keep that key in step.
 */
package com.calvono.huabei.presenters.mvpmanager;

import android.content.Context;
import android.text.TextUtils;

import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.StringUtils;

public class LoginManager {
    public static final int DefaultUid = -1;//默认uid.即未登录状态id

    public static void saveUserLogined(Context context, PersonalCenterInfo.DataBean.UserBean data) {
        // A null user or context is a no-op, so any user saved earlier stays in place rather than
        // being cleared.
        if (data == null || context == null) {
            return;
        }
        PreferencesUtils.putString(context, "save_user_info_logined", JsonUtil.toJsonObj(data));
    }

    public static PersonalCenterInfo.DataBean.UserBean getUserLogined(Context context) {
        PersonalCenterInfo.DataBean.UserBean data = null;
        if (context != null) {
            String json = PreferencesUtils.getString(context, "save_user_info_logined", StringUtils.empty());
            // A null context or a missing or empty stored string yields null instead of a parsed
            // user.
            if (!TextUtils.isEmpty(json)) {
                data = JsonUtil.jsonToObj(json, PersonalCenterInfo.DataBean.UserBean.class);
            }
        }
        return data;

    }
}
