/*
 * Drives the change-phone screen. It sends a verification code, submits the new login with
 * password and code via HTTP PUT, and runs a 60-second countdown on the code button. The view is
 * told of success, code errors and failure messages. setCountDownTimer must be called before
 * startTimer or cancleTimer have any effect, because both do nothing while timer is null.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_UpdatePhone;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_UpdatePhone {

    /**
     * 60 * 1000 ms is a 60-second countdown, updated once per 1000 ms tick.
     */
    private static final long timerDuration = 60 * 1000;
    private static final long tickInterval = 1000l;
    private Inter_UpdatePhone view;
    private Activity activity;
    /**
     * Created by setCountDownTimer; each call replaces the earlier timer without cancelling it.
     */
    private CountDownTimer timer;

    public Presenter_UpdatePhone(Activity activity, Inter_UpdatePhone view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Success calls updateSuccess without looking at the response body.
     */
    public void updatePhone(String password, String login, String verifyCode) {
        view.showProgressBar();
        loadUpdatePhone(password, login, verifyCode, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo response) {
                view.hideProgressBar();
                view.updateSuccess();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadUpdatePhone(String password, String login, String verifyCode,
                                 HttpResponseHandler<PersonalCenterInfo> responseHandler) {
        String url = RestApi.URL.PersonalCenter.UpdatePhone;
        Map<String, Object> params = new HashMap<>();
        params.put("login", login);
        params.put("password", password);
        params.put("verify_code", verifyCode);
        // When offline, the request is not sent and only a toast is shown. Neither callback runs,
        // so the progress bar from updatePhone is hidden here.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.put(url, params, responseHandler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }


    public void sendCode(String login, int sendType) {
        loadSendCode(login, sendType, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                // The condition holds only when response is non-null and its code is not 1. A null
                // response or code 1 does nothing, and the code is handed to the view as is.
                if ((response == null || response.getCode() != 1) && response != null) {
                    view.sendIdentifyCodeeError(response.getCode());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
                // A failed request gives both a toast and a fixed code of -555 sent to
                // sendIdentifyCodeeError.
                view.sendIdentifyCodeeError(-555);
            }
        });
    }

    private void loadSendCode(String login, int sendType, HttpResponseHandler<CommonModel> responseHandler) {
        String url = RestApi.URL.PersonalCenter.UpdatePhoneSendCode;
        Map<String, Object> params = new HashMap<>();
        params.put("login", login);
        params.put("send_type", sendType);
        // Offline, only a toast appears: no callback runs, so sendIdentifyCodeeError is not
        // called.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.put(url, params, responseHandler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * The button stays unclickable while the timer ticks and is made clickable again with its
     * original label when the timer finishes. cancleTimer stops the ticks without running
     * onFinish, so the button keeps its last state.
     */
    public void setCountDownTimer(final Button button) {
        timer = new CountDownTimer(timerDuration, tickInterval) {

            @Override
            public void onTick(long l) {
                button.setClickable(false);
                // The remaining milliseconds are cut down to whole seconds, for example 59987
                // shows as 59 followed by the seconds character.
                button.setText(String.valueOf(l / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                button.setClickable(true);
                button.setText(ResourceUtils.getString(R.string.get_identifying_code));
            }
        };
    }

    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public void cancleTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
