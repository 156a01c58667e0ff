/*
 * Runs coaching actions without a view. Each one sends one HTTP request and, on success, posts a
 * HermesEventBus event for listeners elsewhere to react. It can offer or set a coaching status,
 * cancel a user's coaching, delete a coaching request, and check whether a user counts as a
 * teacher. Failures show a toast built from the error message. All URLs are built by adding path
 * segments to fixed RestApi bases.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DeleteTeachEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeacherStatusEveBus;
import com.calvono.huabei.model.UpdateVStatusEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_UpdateTeachStatus {

    /**
     * Used only as the context for toasts.
     */
    private Activity activity;

    public Presenter_UpdateTeachStatus(Activity activity) {
        this.activity = activity;
    }


    /**
     * Posts to consultation_users with the given status. On success an UpdateVStatusEveBus is
     * posted carrying teachId, status, type and position.
     */
    public void giveTeach(final String teachId, final int status, final int type, final int position) {
        loadGiveTeach(teachId, status, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                HermesEventBus.getDefault().post(new UpdateVStatusEveBus(teachId, status, type, position));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void loadGiveTeach(String teachId, int status, HttpResponseHandler<CommonModel> responseHandler) {
        // Example: teachId "7" gives GetTeachVideo followed by "/7/consultation_users".
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + teachId + "/consultation_users";
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        HttpUtil.post(url, params, responseHandler);
    }

    /**
     * 取消辅导
     */
    public void cancelTeach(final String teachId, String userId, final int type, final int position) {
        // Deletes one user's consultation entry under the given teach id, then toasts the server
        // message. The event here is built from teachId, type, position and a trailing 0, with no
        // status argument.
        deleteConsultation(teachId, userId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                ToastUtils.show(activity, response.getMsg());
                HermesEventBus.getDefault().post(new UpdateVStatusEveBus(teachId, type, position, 0));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void deleteConsultation(String teachId, String userId, HttpResponseHandler<CommonModel> responseHandler) {
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + teachId + "/consultation_users/" + userId;
        HttpUtil.delete(url, responseHandler);
    }

    /**
     * Deletes the whole teach entry by numeric id and posts DeleteTeachEveBus with that id so
     * listeners can drop it.
     */
    public void cancelAskTeach(final int id) {
        deleteTeach(id, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                ToastUtils.show(activity, response.getMsg());
                HermesEventBus.getDefault().post(new DeleteTeachEveBus(id));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void deleteTeach(int teachId, HttpResponseHandler<CommonModel> responseHandler) {
        String url = RestApi.URL.Teach.GetTeachVideo + "/" + String.valueOf(teachId);
        HttpUtil.delete(url, responseHandler);
    }

    /**
     * Fetches the user's profile and posts a TeacherStatusEveBus that says whether the user counts
     * as a teacher, always passing 1 as the third argument.
     */
    public void getPersonalInfo(String userId, final String teachId, final int type) {
        loadPersonalInfo(userId, new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo response) {
                // If the response has no user, nothing is posted, so listeners get no answer for
                // this teachId.
                if (response != null && response.getData() != null && response.getData().getUser() != null) {
                    // a user with instructor levels or a kol entry is posted as a teacher
                    if ((response.getData().getUser().getInstructor_levels() != null&&response.getData().getUser().getInstructor_levels().size()>0)
                            || response.getData().getUser().getKol() != null) {
                        HermesEventBus.getDefault().post(new TeacherStatusEveBus(true, teachId, 1, type));
                    } else {
                        HermesEventBus.getDefault().post(new TeacherStatusEveBus(false, teachId, 1, type));
                    }
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
                // On failure a false status is still posted, so listeners always get an answer
                // when the request fails.
                HermesEventBus.getDefault().post(new TeacherStatusEveBus(false, teachId, 1, type));
            }
        });
    }

    private void loadPersonalInfo(String userId, HttpResponseHandler<PersonalCenterInfo> responseHandler) {
        String url = RestApi.URL.PersonalCenter.GetSelfPersonalInfo + "/" + userId;

        // This GET sends no query parameters; the user id is only part of the path.
        HttpUtil.get(url, responseHandler);
    }
}
