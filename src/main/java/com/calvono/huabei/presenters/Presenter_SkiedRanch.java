/*
 * Loads the ski ranches a given user has visited and passes them to an Inter_SkiedRanch view.
 * getSkiedRanch shows the progress bar, and requestSkiedRanch sends the user id as user_id. The
 * anonymous handler hides the bar in both outcomes, then shows the data, calls noData, or toasts
 * the error message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SkiedRanch;

import java.util.HashMap;
import java.util.Map;

/**
 * 滑过的雪场mvp
 */

public class Presenter_SkiedRanch {

    private Inter_SkiedRanch view;
    private Activity activity;

    public Presenter_SkiedRanch(Activity activity, Inter_SkiedRanch view) {
        this.activity = activity;
        this.view = view;
    }

    public void getSkiedRanch(int userId) {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestSkiedRanch(userId, new DefaultHttpResponseHandler<SnowRanchModel>() {
            @Override
            public void onSuccess(int status, SnowRanchModel data) {
                handleSkiedRanch(status, data);
            }

            private void handleSkiedRanch(int statusCode, SnowRanchModel snowRanchModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // Emptiness is judged by getPhoto_walls(): the result counts as present only when
                // that list has at least one entry; otherwise noData is shown.
                if (snowRanchModel != null && snowRanchModel.getData() != null && snowRanchModel.getData().getPhoto_walls() != null && snowRanchModel.getData().getPhoto_walls().size() > 0) {
                    view.showData(snowRanchModel.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                // 隐藏进度框
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestSkiedRanch(int userId, HttpResponseHandler<SnowRanchModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.PersonalCenter.SkiedRanch;
        Map<String, Object> params = new HashMap<>();
        // The int id is boxed into the Object map, so user 42 yields the query user_id=42.
        params.put("user_id", userId);
        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }
}
