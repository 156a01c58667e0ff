/*
 * Drives the sign-in and registration screen: account and third-party sign-in against one
 * endpoint, verification-code and image-code requests, a 60-second resend countdown on the code
 * button, and a follow-up registration gift request. Sign-in saves the returned user through
 * LoginManager, then either routes at once or, for regist type 1 and every third-party sign-in,
 * calls giveGrade, which routes only when there is no gift to show. Routing sends a user whose
 * status is 0 to the profile-completion screen and others to the main screen, posts LoginInEveBus
 * and finishes the activity. startTimer and cancleTimer do nothing until setCountDownTimer has
 * built the timer.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.LoginInEveBus;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.OnlyImageModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Register;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_Register {

    private Activity activity;
    private LoginManager loginManager;
    private Inter_Register view;
    /**
     * Countdown length and tick interval for the code button: 60,000 ms in steps of 1,000 ms.
     */
    private static final long COUNTDOWN_MS = 60 * 1000;
    private static final long ONE_SECOND_MS = 1000;
    private CountDownTimer countDownTimer;

    public Presenter_Register(Activity activity, Inter_Register view) {
        this.activity = activity;
        this.view = view;
        this.loginManager = new LoginManager();
    }

    /**
     * type selects what follows a saved sign-in: 1 defers routing to giveGrade, any other value
     * routes at once. A response without a user only hides the progress bar, with no message.
     */
    public void regist(String login, String verify_code, String password, final int type){

        view.showProgressBar();
        requestLogin(login, verify_code, password, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo data) {
                handleRegistResult(statusCode, data);
            }

            public void handleRegistResult(int statusCode, PersonalCenterInfo data) {
                view.hideProgressBar();
                if (data != null && data.getData() != null && data.getData().getUser() != null){
                    LoginManager.saveUserLogined(activity, data.getData().getUser());

                    // default is written first, but case 1 is still matched before it; the break
                    // stops the default branch from running on into case 1.
                    switch (type){
                        default:

                            // Status is read back through LoginManager after saveUserLogined, so
                            // routing uses the stored user rather than the response object.
                            if (LoginManager.getUserLogined(activity).getStatus() == 0){
                                ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, LoginManager.getUserLogined(activity));
                            } else {
                                ToggleActivityUtils.toMainActivity(activity);
                            }
                            HermesEventBus.getDefault().post(new LoginInEveBus(true));
                            activity.finish();
                            break;

                        case 1:
                            giveGrade(data.getData().getUser().getPhone());
                            break;
                    }
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * Same endpoint as regist with access_token and a type-specific id added; the result always
     * goes through giveGrade, whatever the type.
     */
    public void thridPartyRegist(final String login, final String verify_code, final String password, final int type, final String access_token, final String open_id, final String uid){

        view.showProgressBar();
        requestThirdPartyLogin(login, verify_code, password, type, access_token, open_id, uid, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo data) {
                handleThirdPartyResult(statusCode, data);
            }

            public void handleThirdPartyResult(int statusCode, PersonalCenterInfo data) {
                view.hideProgressBar();
                if (data != null && data.getData() != null && data.getData().getUser() != null){
                    LoginManager.saveUserLogined(activity, data.getData().getUser());
                    giveGrade(data.getData().getUser().getPhone());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * Device model, OS release, terminal and app version go with every sign-in. Offline, the
     * progress bar shown by the caller is hidden here because the handler will never be called.
     */
    private void requestLogin(String login, String verify_code, String password, HttpResponseHandler<PersonalCenterInfo> handler){

        String url = RestApi.URL.LoginAndRegist.LoginAndRegist;
        Map<String, Object> params = new HashMap<>();
        params.put("login", login);
        params.put("verify_code", verify_code);
        params.put("password", password);
        params.put("device_model", TDeviceUtils.getMobileType());
        params.put("system_release", TDeviceUtils.getOSVer());
        params.put("terminal", "android");
        params.put("version_code", TDeviceUtils.getVersionCode(activity));
        params.put("version_name", TDeviceUtils.getVersionName(activity));

        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.post(url, params, handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    private void requestThirdPartyLogin(String login, String verify_code, String password, int type, String access_token, String open_id, String uid, HttpResponseHandler<PersonalCenterInfo> handler){

        String url = RestApi.URL.LoginAndRegist.LoginAndRegist;
        Map<String, Object> params = new HashMap<>();
        params.put("login", login);
        params.put("verify_code", verify_code);
        params.put("password", password);
        params.put("access_token", access_token);
        params.put("device_model", TDeviceUtils.getMobileType());
        params.put("system_release", TDeviceUtils.getOSVer());
        params.put("terminal", "android");
        params.put("version_code", TDeviceUtils.getVersionCode(activity));
        params.put("version_name", TDeviceUtils.getVersionName(activity));

        // Types 2 and 3 send open_id, type 4 sends uid; any other type sends neither type nor an
        // id, leaving only the common fields and access_token.
        switch (type){
            case 2:
                params.put("type", type);
                params.put("open_id", open_id);
                break;

            case 3:
                params.put("type", type);
                params.put("open_id", open_id);
                break;

            case 4:
                params.put("type", type);
                params.put("uid", uid);
                break;
        }

        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.post(url, params, handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Only problems reach the view: a response whose code is not 1 passes that code to
     * sendIdentifyCodeeError, and a transport failure passes -555 after the toast. A null body
     * reports nothing, and a code of 1 needs no callback.
     */
    public void sendCode(String login, int code_type, int type, int send_type){

        requestSendCode(login, code_type, type, send_type, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel data) {
                handleSendCodeResult(statusCode, data);
            }

            public void handleSendCodeResult(int statusCode, CommonModel data) {
                if (data != null && data.getCode() != 1) {
                    view.sendIdentifyCodeeError(data.getCode());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
                view.sendIdentifyCodeeError(-555);
            }
        });
    }

    private void requestSendCode(String login, int code_type, int type, int send_type, HttpResponseHandler<CommonModel> handler){

        String url;

        Map<String, Object> params = new HashMap<>();
        params.put("login", login);
        params.put("send_type", send_type);

        // code_type chooses the endpoint and the extra field: 1 sends type 1, 3 sends the caller's
        // type to the third-party endpoint, 2 and 4 both send code_type find_pwd, and any other
        // value sends only login and send_type.
        switch (code_type){
            case 1:
                params.put("type", 1);
                url = RestApi.URL.LoginAndRegist.SendIdentifyCode;
                break;

            case 3:
                params.put("type", type);
                url = RestApi.URL.LoginAndRegist.SendTPIdentifyCode;
                break;

            case 2:
                params.put("code_type", "find_pwd");
                url = RestApi.URL.LoginAndRegist.SendIdentifyCode;
                break;

            case 4:
                params.put("code_type", "find_pwd");
                url = RestApi.URL.LoginAndRegist.SendIdentifyCode;
                break;

            default:
                url = RestApi.URL.LoginAndRegist.SendIdentifyCode;
                break;
        }

        // The code request goes out as PUT. Offline only the toast appears and
        // sendIdentifyCodeeError is not called.
        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.put(url, params, handler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * The image code arrives as the data of a NewMessCountModel and is passed on only when data is
     * non-null; offline only the no-network toast appears.
     */
    public void getImageCode(String login){

        requestImageCode(login, new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int statusCode, NewMessCountModel data) {
                showImageCodeResult(statusCode, data);
            }

            public void showImageCodeResult(int statusCode, NewMessCountModel data) {
                if (data != null && data.getData() != null){
                    view.showImageCode(data.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestImageCode(String login, HttpResponseHandler<NewMessCountModel> handler){

        String url = RestApi.URL.LoginAndRegist.GetImageCode;
        Map<String, Object> params = new HashMap<>();
        params.put("login", login);

        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.get(url, params, handler);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Each tick disables the button and shows whole seconds left, e.g. 42,300 ms remaining shows
     * 42秒; on finish it is clickable again with the get-code label. Building the timer does not
     * start it.
     */
    public void setCountDownTimer(final Button btnGetCode){

        countDownTimer = new CountDownTimer(COUNTDOWN_MS, ONE_SECOND_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setClickable(false);
                btnGetCode.setText(String.valueOf(millisUntilFinished / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                btnGetCode.setClickable(true);
                btnGetCode.setText(ResourceUtils.getString(R.string.get_identifying_code));
            }
        };
    }

    public void startTimer(){
        if (countDownTimer != null){
            countDownTimer.start();
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the button keeps its last disabled text and
     * state.
     */
    public void cancleTimer(){
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * A gift with a cover goes to showGiveGrade and routing is left to the view; no data or no
     * cover routes straight away, as regist does. On failure only a toast appears and the activity
     * stays open with the user already saved.
     */
    public void giveGrade(String phone){

        requestGiveGrade(phone, new DefaultHttpResponseHandler<OnlyImageModel>() {
            @Override
            public void onSuccess(int statusCode, OnlyImageModel data) {
                handleGiveGradeResult(statusCode, data);
            }

            public void handleGiveGradeResult(int statusCode, OnlyImageModel data) {
                if (data != null && data.getData() != null && data.getData().getCover() != null){
                    view.showGiveGrade(data.getData());
                } else {

                    if (LoginManager.getUserLogined(activity).getStatus() == 0){
                        ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, LoginManager.getUserLogined(activity));
                    } else {
                        ToggleActivityUtils.toMainActivity(activity);
                    }
                    HermesEventBus.getDefault().post(new LoginInEveBus(true));
                    activity.finish();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * phone is taken from the user just returned by sign-in.
     */
    private void requestGiveGrade(String phone, HttpResponseHandler<OnlyImageModel> handler){

        String url = RestApi.URL.LoginAndRegist.RegisterGiveGrade;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);

        HttpUtil.get(url, params, handler);
    }
}
