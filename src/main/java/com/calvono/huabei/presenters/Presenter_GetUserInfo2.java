/*
 * Refreshes the logged-in user's profile, stores it as the cached login and passes the user to the
 * view for display. A GET is sent only when a user is already stored, because that user's uuid
 * forms the URL; without one, neither callback runs. Failures show a toast through the activity
 * and leave the cache and the view as they were.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_UserInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;

public class Presenter_GetUserInfo2 {

    private Activity activity;
    private Inter_UserInfo view;

    public Presenter_GetUserInfo2(Activity activity, Inter_UserInfo view) {
        this.activity = activity;
        this.view = view;
    }

    public void getUserInfo() {
        fetchUserInfo(new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo model) {
                handleUserInfo(statusCode, model);
            }

            public void handleUserInfo(int statusCode, PersonalCenterInfo data) {
                // The user is cached before showData, so the view and the cache get the same user
                // object; a response missing data or its user changes neither.
                if (data != null && data.getData() != null && data.getData().getUser() != null) {
                    LoginManager.saveUserLogined(activity, data.getData().getUser());
                    view.showData(data.getData().getUser());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void fetchUserInfo(HttpResponseHandler<PersonalCenterInfo> mListener) {
        PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
        if (user != null) {
            final String uuid = user.getUuid();
            String url = RestApi.URL.PersonalCenter.GetSelfPersonalInfo + "/" + uuid;
            HttpUtil.get(url, mListener);
        }
    }
}
