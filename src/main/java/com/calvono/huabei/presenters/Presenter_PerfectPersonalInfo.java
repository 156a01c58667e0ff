/*
 * Submits a user's avatar as base64 along with nickname, gender and preference in a PUT. On a
 * success reply it stores the returned user locally and sets a JPush alias, then moves to the main
 * screen. perfectUserInfo shows the progress bar and hands its handler to updateUserInfo, which
 * either sends the request or, when offline, hides the bar itself. Only the success path leaves
 * the screen; on failure the user stays on it and the server's message is shown as a toast.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_PerfectPersonalInfo {

    private Activity activity;
    private CommonInter view;

    public Presenter_PerfectPersonalInfo(Activity activity, CommonInter view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * All four arguments are final so the anonymous handler created here can capture them.
     */
    public void perfectUserInfo(final String base64, final String nickname,
                                final int gender, final int preference) {
        view.showProgressBar();
        updateUserInfo(base64, nickname, gender, preference, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleUserInfo(statusCode, (PersonalCenterInfo) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // The move to the main activity and finish() run on every success reply, so the screen
            // is left even when the user object is missing. The user is only saved and the alias
            // only set when model, data and user are all non-null.
            public void handleUserInfo(int code, PersonalCenterInfo model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getUser() != null) {
                    PersonalCenterInfo.DataBean.UserBean user = model.getData().getUser();
                    LoginManager.saveUserLogined(activity, user);
                    // The alias is built from the id and phone of the user that was just saved, so
                    // it matches the stored login.
                    JPushInterface.setAlias(activity, user.getId(), user.getPhone());
                }
                ToggleActivityUtils.toMainActivity(activity);
                activity.finish();
            }
        });

    }


    /**
     * Packs the four fields under the server's parameter names. gender and preference go as ints,
     * and base64 and nickname are put into the map as given, including null.
     */
    private void updateUserInfo(final String base64, final String nickname,
                                final int gender, final int preference, HttpResponseHandler<PersonalCenterInfo> handler) {
        String url = RestApi.URL.LoginAndRegist.UpdateUserInfo;
        Map<String, Object> params = new HashMap<>();
        params.put("avatar_base64", base64);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("preference", preference);
        // With no network the request is not sent and a toast is shown instead. Neither callback
        // runs, so the progress bar shown by perfectUserInfo is hidden here.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.put(url, params, handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }
}
