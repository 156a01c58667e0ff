/*
 * Drives a teaching-video detail screen: it loads the detail, submits or finishes a consultation,
 * checks whether a user is an instructor or has a kol entry, refreshes the logged-in user, and
 * starts a payment. Video requests build on GetTeachVideo/{videoId}, and profile requests build on
 * GetSelfPersonalInfo/{uuid}. Results go either to the view or out over HermesEventBus as
 * FinishTeachEveBus, TeacherStatusEveBus or IsSendAgainEveBus for other screens. giveTeach calls
 * getDetail on success, so the screen reloads after a status change.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.FinishTeachEveBus;
import com.calvono.huabei.model.FinishTeachModel;
import com.calvono.huabei.model.IsSendAgainEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeacherStatusEveBus;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachVideoDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * @功能描述 教学视频管理－详情
 */
public class Presenter_TeachVideoDetail {

    private Activity activity;
    private Inter_TeachVideoDetail view;

    public Presenter_TeachVideoDetail(Activity activity, Inter_TeachVideoDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取视频详情
     *
     * @param videoId
     */
    public void getDetail(String videoId) {
        view.showProgressBar();

        loadDetail(videoId, new DefaultHttpResponseHandler<VideoDetailModel>() {
            @Override
            public void onSuccess(int statusCode, VideoDetailModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, VideoDetailModel response) {
                view.hideProgressBar();
                // A null response or null data only hides the progress bar; the view gets no
                // empty-state call.
                if (response != null && response.getData() != null)
                    view.showDetailData(response.getData());
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadDetail(String videoId, HttpResponseHandler<VideoDetailModel> handler) {
        // videoId is joined into the path as is; for "7" the URL is GetTeachVideo + "/7", and a
        // null id would become the text "null".
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + videoId;
        HttpUtil.get(url, handler);
    }

    /**
     * 提交教学状态，成功后刷新详情
     *
     * @param videoId
     * @param status
     */
    public void giveTeach(final String videoId, final int status) {
        // No progress bar is shown here. On success the body is ignored and getDetail is called,
        // which shows its own progress bar and refreshes the screen.
        postConsultation(videoId, status, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, CommonModel response) {
                getDetail(videoId);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void postConsultation(String videoId, int status, HttpResponseHandler<CommonModel> handler) {
        // POSTs the status to the video's consultation_users sub-resource; postGuestPay uses the
        // same URL.
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + videoId + "/consultation_users";
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("status", status);

        HttpUtil.post(url, params, handler);
    }

    /**
     * 结束教学
     *
     * @param videoId
     * @param consultation_user_id
     */
    public void finishTeach(final String videoId, String consultation_user_id) {
        view.showProgressBar();

        updateConsultationStatus(videoId, consultation_user_id, new DefaultHttpResponseHandler<FinishTeachModel>() {
            @Override
            public void onSuccess(int statusCode, FinishTeachModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, FinishTeachModel response) {
                view.hideProgressBar();
                // If need_binding_wx is true, the activity stays open and the view is asked to
                // remind the user to bind WeChat; otherwise the activity is finished. The toast,
                // the cache clear and the event after this run in both branches.
                if (response.getData().isNeed_binding_wx()) {
                    view.remindBindWX();
                } else {
                    activity.finish();
                }
                view.showToast(response.getMsg());
                // Empties the VIDEOPICCUT cache directory in HBCache once teaching has finished.
                HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
                HermesEventBus.getDefault().post(new FinishTeachEveBus(true));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 更新预约状态
     *
     * @param videoId
     * @param consultation_user_id
     */
    private void updateConsultationStatus(String videoId, String consultation_user_id, HttpResponseHandler<FinishTeachModel> handler) {
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + videoId + "/consultation_users/" + consultation_user_id;
        Map<String, Object> params = new HashMap<String, Object>();

//        状态 3:完成
        params.put("status", 3);
        // The caller cannot pick the status, so this call can only mark the consultation finished;
        // it does not move it to any other state.
        HttpUtil.put(url, params, handler);
    }

    /**
     * 获取个人信息（判断是否教练、大神）
     *
     * @param userUUID
     * @param videoId
     * @param status
     */
    public void getPersonalInfo(final String userUUID, final String videoId, final int status) {
        loadPersonalInfo(userUUID, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, PersonalCenterInfo response) {
                // Nothing is posted when the response, data or user is null. A user counts as a
                // teacher if instructor_levels is non-empty or kol is non-null; otherwise false is
                // posted. The event carries videoId, the constant 2 and the caller's status.
                if (response != null && response.getData() != null && response.getData().getUser() != null) {
//                    教练
                    if ((response.getData().getUser().getInstructor_levels() != null && response.getData().getUser().getInstructor_levels().size() > 0)
//                            大神
                            || response.getData().getUser().getKol() != null) {
                        HermesEventBus.getDefault().post(new TeacherStatusEveBus(true, videoId, 2, status));
                    } else {
//                    普通用户
                        HermesEventBus.getDefault().post(new TeacherStatusEveBus(false, videoId, 2, status));
                    }
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
//                当做普通人
                HermesEventBus.getDefault().post(new TeacherStatusEveBus(false, videoId, 2, status));
            }
        });
    }

    private void loadPersonalInfo(String userUUID, HttpResponseHandler<PersonalCenterInfo> handler) {
        String url = RestApi.URL.PersonalCenter.GetSelfPersonalInfo + "/" + userUUID;
        HttpUtil.get(url, handler);
    }

    public void getUserInfo() {
        loadSelfInfo(new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, PersonalCenterInfo response) {
                if (response != null && response.getData() != null && response.getData().getUser() != null) {
                    // The user is saved through LoginManager before the view shows it, so stored
                    // login data matches what is shown.
                    LoginManager.saveUserLogined(activity, response.getData().getUser());
                    view.showUserInfo(response.getData().getUser());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void loadSelfInfo(HttpResponseHandler<PersonalCenterInfo> handler) {
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(activity);

        // With no logged-in user no request is sent and the handler is never called, so
        // getUserInfo silently does nothing.
        if (userBean != null) {
            String url = RestApi.URL.PersonalCenter.GetSelfPersonalInfo + "/" + userBean.getUuid();
            HttpUtil.get(url, handler);
        }
    }

    /**
     * 付款
     *
     * @param videoId
     * @param payType
     */
    public void guestVideo(String videoId, final String payType) {
        postGuestPay(videoId, payType, new DefaultHttpResponseHandler<WeiXinPayModel>() {
            @Override
            public void onSuccess(int statusCode, WeiXinPayModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, WeiXinPayModel response) {
                // The WeChat result is checked first, so if both res and alipay_res are present,
                // wxPay wins. If neither is present, nothing happens.
                if (response.getData() != null && response.getData().getRes() != null) {
                    view.wxPay(response.getData());
                } else if (response.getData() != null && response.getData().getAlipay_res() != null) {
                    view.aliPay(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
                // Besides the toast, failure posts IsSendAgainEveBus(true) for subscribers.
                HermesEventBus.getDefault().post(new IsSendAgainEveBus(true));
            }
        });
    }

    private void postGuestPay(String videoId, String payType, HttpResponseHandler<WeiXinPayModel> handler) {
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + videoId + "/consultation_users";
        Map<String, Object> params = new HashMap<String, Object>();
        // Uses the same endpoint as postConsultation, but with status fixed at 1 and with pay_cate
        // "amounts" and the caller's pay_type added.
        params.put("status", 1);
        params.put("pay_cate", "amounts");
        params.put("pay_type", payType);
        HttpUtil.post(url, params, handler);
    }
}
