/*
 * Logs a user in by password or by a third-party account, and checks for an app update, driving a
 * LoginActivity and a CommonInter view. login and thirdPartyLogin show the progress bar, and their
 * private request method then builds the body and posts it when online. The bar is hidden either
 * in the offline branch or in onSuccess/onFalure. When the response contains a user, that user is
 * saved through LoginManager, the next screen is started, OkHttpClientManager's mIsShow is set to
 * true and the login Activity finishes. checkUpdate fetches version data and hands it to the
 * Activity's showUpdateData.
 */
package com.calvono.huabei.presenters;

import cn.jpush.android.api.JPushInterface;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.network.OkHttpClientManager;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：登录相关的操作，登录请求
 */
public class Presenter_Login {

    /**
     * Typed as LoginActivity rather than Activity because checkUpdate calls its showUpdateData.
     */
    private LoginActivity activity;
    /**
     * Receives progress-bar and toast calls for both login paths.
     */
    private CommonInter view;

    public Presenter_Login(LoginActivity activity, CommonInter view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 登录请求
     */
    public void login(String userName, String pwd) {

        // The progress bar is hidden in the callbacks, or in the offline branch of requestLogin.
        view.showProgressBar();

        requestLogin(userName, pwd, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int requestId, PersonalCenterInfo personalCenterInfo) {
                handleLoginResult(requestId, personalCenterInfo);
            }

            public void handleLoginResult(int requestId, PersonalCenterInfo
                    personalCenterInfo) {
                view.hideProgressBar();

                // All three levels must be non-null before anything is saved. If any is missing,
                // the early return leaves the screen open with the bar hidden and no message, and
                // mIsShow is not set.
                if (personalCenterInfo != null && personalCenterInfo.getData() != null && personalCenterInfo.getData().getUser() != null) {

                    //用户登录
                    PersonalCenterInfo.DataBean.UserBean user = personalCenterInfo.getData().getUser();
                    // The user is stored and then registered as the push alias with its id and
                    // phone, both before any screen change.
                    LoginManager.saveUserLogined(activity, user);

                    //设置别名
                    JPushInterface.setAlias(activity, user.getId(), user.getPhone());
                } else {
                    return;
                }

                //处理该用户的登录状态
                //status 0：需要完善信息，其它进入应用首页
                if (personalCenterInfo.getData().getUser().getStatus() == 0) {

                    //[跳转</完善个人信息>至对应界面]
                    ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, personalCenterInfo.getData().getUser());

                } else {

                    //[跳转</应用首页界面>至对应界面]
                    ToggleActivityUtils.toMainActivity(activity);
                }

                OkHttpClientManager.getInstance().mIsShow = true;
                // Finishing after starting the next Activity removes the login screen from the
                // back stack.
                activity.finish();
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());

            }
        });
    }

    /**
     * 请求登录
     *
     * @param userName 用户名
     * @param pwd      密码
     * @param callBack handler
     */
    private void requestLogin(String userName, String pwd, HttpResponseHandler<PersonalCenterInfo> callBack) {

        String url = RestApi.URL.LoginAndRegist.LoginAndRegist;

        Map<String, Object> params = new HashMap<>();
        params.put("login", userName);
        params.put("password", pwd);
        // Besides the credentials, the body carries the device model, the OS version, a fixed
        // "android" terminal value and the app's version code and name.
        params.put("device_model", TDeviceUtils.getMobileType());
        params.put("system_release", TDeviceUtils.getOSVer());
        params.put("terminal", "android");
        params.put("version_code", TDeviceUtils.getVersionCode(activity));
        params.put("version_name", TDeviceUtils.getVersionName(activity));

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callBack);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }

    }

    /**
     * 第三方登录请求
     */
    public void thirdPartyLogin(SHARE_MEDIA share_media, String token, String id, String userId, final int loginType) {

        view.showProgressBar();

        requestThirdPartyLogin(share_media, token, id, userId, loginType, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int requestId, PersonalCenterInfo personalCenterInfo) {
                handleThirdPartyResult(requestId, personalCenterInfo);
            }

            public void handleThirdPartyResult(int requestId, PersonalCenterInfo personalCenterInfo) {
                view.hideProgressBar();

                // Here a response without a user is not a dead end. It opens the register screen
                // with 3, loginType and the third-party token, id and userId. Both branches then
                // set mIsShow and finish.
                if (personalCenterInfo != null && personalCenterInfo.getData() != null && personalCenterInfo.getData().getUser() != null) {

                    LoginManager.saveUserLogined(activity, personalCenterInfo.getData().getUser());

                    //已绑定直接登录
                    ToggleActivityUtils.toMainActivity(activity);
                } else {

                    //未绑定跳转至注册界面
                    //[跳转</注册界面>至对应界面]
                    ToggleActivityUtils.toRegisterActivity(activity, 3, loginType, token, id, userId);
                }

                OkHttpClientManager.getInstance().mIsShow = true;
                activity.finish();
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 第三方登录请求
     *
     * @param sHARE_MEDIA 第三方
     * @param token       token
     * @param id          标识
     * @param userId      用户id
     * @param callBack    handler
     */
    private void requestThirdPartyLogin(SHARE_MEDIA sHARE_MEDIA, String token, String
            id, String userId, int type, HttpResponseHandler<PersonalCenterInfo> callBack) {

        String url = RestApi.URL.LoginAndRegist.ThridPartyLogin;

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("access_token", token);

        // The identifier sent depends on the platform. WEIXIN and QQ send id as open_id, and SINA
        // sends userId as uid. Any other platform sends only type and access_token.
        switch (sHARE_MEDIA) {
            case WEIXIN:
                params.put("open_id", id);
                break;
            case SINA:
                params.put("uid", userId);
                break;
            case QQ:
                params.put("open_id", id);
                break;
            default:
                break;
        }


        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callBack);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    public void checkUpdate() {

        requestCheckUpdate(new DefaultHttpResponseHandler<CheckUpdateModel>() {
            @Override
            public void onSuccess(int requestId, CheckUpdateModel checkUpdateModel) {
                handleCheckUpdateResult(requestId, checkUpdateModel);
            }

            public void handleCheckUpdateResult(int requestId, CheckUpdateModel checkUpdateModel) {

                // Any missing piece ends silently, so no update prompt is shown.
                if (checkUpdateModel == null || checkUpdateModel.getData() == null || activity == null) {
                    return;
                }

                activity.showUpdateData(checkUpdateModel.getData());
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }

        });

    }

    /**
     * 检查版本更新请求
     *
     * @param callBack handler
     */
    private void requestCheckUpdate(HttpResponseHandler<CheckUpdateModel> callBack) {

        String url = RestApi.URL.PersonalCenter.CheckUpdate;

        // Unlike the login requests, there is no connectivity check and no progress bar.
        HttpUtil.get(url, callBack);
    }
}
