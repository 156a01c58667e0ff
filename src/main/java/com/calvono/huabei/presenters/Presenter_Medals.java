/*
 * Presenter_Medals fetches a user's medals of one type and posts medal updates for an Inter_Medals
 * view. getMedals shows the progress bar, sends a GET with user_id and medal_type, and then hides
 * the bar. It then either passes the data to the view, shows the empty state, or shows the error
 * as a toast. updateMedal posts the medal id and leaves the view untouched on both success and
 * failure.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Medals;

import java.util.HashMap;
import java.util.Map;

public class Presenter_Medals {
    private Activity activity;
    private Inter_Medals view;

    public Presenter_Medals(Activity activity, Inter_Medals view) {
        this.activity = activity;
        this.view = view;
    }


    public void getMedals(String userId, int medalType) {
        view.showProgressBar();
        getMedalsRequest(userId, medalType, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showMedals(i, (MedalModel) o);
            }

            public void showMedals(int i, MedalModel model) {
                view.hideProgressBar();

                // Only the model and its data are checked, so data that holds no medals still goes
                // to showDataList; noData is called only when one of them is null.
                if (model != null && model.getData() != null) {
                    view.showDataList(model.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.hideProgressBar();

                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 获取勋章列表
     */
    private void getMedalsRequest(String userId, int medalType, HttpResponseHandler<MedalModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.PersonalCenter.GetMedalList;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("medal_type", medalType);

        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }


    public void updateMedal(int id) {
        updateMedalRequest(id, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                // The response is cast to CommonModel and handed to handleUpdate, whose body is
                // empty, so a successful update changes nothing on screen.
                handleUpdate(i, (CommonModel) o);
            }

            public void handleUpdate(int code, CommonModel model) {
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * 更新勋章接口
     */
    private void updateMedalRequest(int sourceId, HttpResponseHandler<CommonModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.PersonalCenter.UpdateMedal;
        Map<String, Object> params = new HashMap<>();
        // The parameter named sourceId is sent as medal_id in the POST body.
        params.put("medal_id", sourceId);

        HttpUtil.post(url, params, defaultHttpResponseHandler);
    }


}
