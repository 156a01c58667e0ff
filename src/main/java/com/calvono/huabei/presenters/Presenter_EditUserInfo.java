/*
 * Sends user-profile edits and feedback requests for a screen that implements CommonInter,
 * wrapping each one in view progress calls. editUserInfo maps a numeric type code to one profile
 * field and sends a PUT to the logged-in user's update URL. On success, depending on the field, it
 * posts an EditContentEveBus event, finishes the activity, or both. contactUs, report and
 * updateIntro each POST a small form, finish the activity on success and toast the error message
 * on failure. The activity supplies the login lookup, device versions, offline toast and screen
 * finishing.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.EditContentEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 用于用户信息操作
 */
public class Presenter_EditUserInfo {

    private Activity activity;
    private CommonInter view;

    public Presenter_EditUserInfo(Activity context, CommonInter view) {
        this.activity = context;
        this.view = view;
    }

    /**
     * 用户信息更改
     * @param value     操作的值
     * @param type      1:头像 2:昵称 3:性别 4:兴趣偏好 5:背景图片 6:生日 7:签名
     */
    public void editUserInfo(String value,int type){

        view.showProgressBar();

        requestUpdateUserInfo(value, type, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int action, PersonalCenterInfo model) {
                handleUpdateUserInfoResult(action, model);
            }

            public void handleUpdateUserInfoResult(int action, PersonalCenterInfo model) {
                view.hideProgressBar();
                // The event code is not the type code: nickname (type 2) posts 1 and signature
                // (type 7) posts 2, while gender and preference keep 3 and 4. Types 1 and 6 only
                // hide progress, and type 5 only closes the screen.
                switch (type){
                    case 1: //头像
                        break;
                    case 2: //昵称更改成功
                        HermesEventBus.getDefault().post(new EditContentEveBus(value, 1));
                        activity.finish();
                        break;
                    case 3: //性别
                        // Gender and preference post their event without finishing, so the editing
                        // screen stays open.
                        HermesEventBus.getDefault().post(new EditContentEveBus(value, 3));
                        break;
                    case 4: //兴趣偏好
                        HermesEventBus.getDefault().post(new EditContentEveBus(value, 4));
                        break;
                    case 5:
                        activity.finish();
                        break;
                    case 6:
                        break;
                    case 7: //个性签名
                        HermesEventBus.getDefault().post(new EditContentEveBus(value, 2));
                        activity.finish();
                        break;
                }
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestUpdateUserInfo(String value, int type, HttpResponseHandler<PersonalCenterInfo> handler) {

        // Expects a logged-in user, whose id becomes the last path segment; for example, id 57
        // gives UpdateUserInfo + "/57".
        int userId = LoginManager.getUserLogined(activity).getId();

        String url = RestApi.URL.LoginAndRegist.UpdateUserInfo+"/"+String.valueOf(userId);

        Map<String, Object> request = new HashMap<>();

        // Each call sends exactly one field, and a type outside 1 to 7 sends an empty body. For
        // types 3 and 4, value must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before any request is made.
        switch (type){
            case 1:
                request.put("avatar_base64", value);
                break;
            case 2:
                request.put("nickname", value);
                break;
            case 3:
                request.put("gender", Integer.parseInt(value));
                break;
            case 4:
                request.put("preference", Integer.parseInt(value));
                break;
            case 5:
                request.put("image_base64", value);
                break;
            case 6:
                request.put("birthday", value);
                break;
            case 7:
                request.put("signature", value);
                break;
        }

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.put(url, request, handler);
        } else {
            // No request is sent offline, so progress is cleared here instead of in a callback.
            ToastUtils.show(activity,R.string.no_network_hint);
            view.hideProgressBar();
        }

    }


    /**
     * 联系我们
     */
    public void contactUs(String desc){

        view.showProgressBar();
        requestContactUs(desc, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int action, CommonModel model) {
                showContactUsResult(action, model);
            }

            public void showContactUsResult(int action, CommonModel model) {
                view.hideProgressBar();
                view.showToast(model.getMsg());
                activity.finish();
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestContactUs(String desc, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.HomePage.ApplyNewWall;
        Map<String, Object> request = new HashMap<>();

        // Alongside the message, the device model, OS release, terminal name and app version code
        // and name are sent with the fixed category value.
        request.put("category", 2);
        request.put("desc", desc);
        request.put("device_model", TDeviceUtils.getMobileType());
        request.put("system_release", TDeviceUtils.getOSVer());
        request.put("terminal", "android");
        request.put("version_code", TDeviceUtils.getVersionCode(activity));
        request.put("version_name", TDeviceUtils.getVersionName(activity));

        HttpUtil.post(url, request, handler);
    }

    /**
     * Reports the Activity record with the given id and desc; on success it toasts the server
     * message and closes the screen.
     */
    public void report(int id, String desc){

        view.showProgressBar();

        requestReport(id, desc, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int action, CommonModel model) {
                showReportResult(action, model);
            }

            public void showReportResult(int action, CommonModel model) {
                view.hideProgressBar();
                view.showToast(model.getMsg());
                activity.finish();
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });

    }
    private void requestReport(int id, String desc,HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.Dynamic.reportReq;

        Map<String, Object> request = new HashMap<>();

        // reportable_type is fixed, so this presenter can only report Activity records.
        request.put("reportable_type", "Activity");

        request.put("reportable_id", id);
        request.put("desc", desc);

        HttpUtil.post(url, request, handler);

    }


    /**
     * 更新教练简介
     */
    public void updateIntro(String intro){
        view.showProgressBar();

        requestUpdateIntro(intro, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int action, CommonModel model) {
                showUpdateIntroResult(action, model);
            }

            // Success closes the screen without a toast, unlike contactUs and report.
            public void showUpdateIntroResult(int action, CommonModel model) {
                view.hideProgressBar();
                activity.finish();
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestUpdateIntro(String intro, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.Teach.UploadTeachImageCB;

        Map<String, Object> request = new HashMap<>();

        // intro is the only field posted to the Teach UploadTeachImageCB endpoint.
        request.put("intro", intro);

        HttpUtil.post(url, request, handler);

    }
}
