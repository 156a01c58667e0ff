/*
 * Fetches the people information for one ski resort and hands it to the map view; no progress bar
 * is shown, and errors appear as a toast through ToastUtils with the activity rather than through
 * the view.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SnowResortMap;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_SnowResortMap {

    private final Activity activity;
    private final Inter_SnowResortMap view;

    public Presenter_SnowResortMap(Activity activity, Inter_SnowResortMap view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取滑雪场内人员信息
     */
    public void getPeoplesInfo(int skiRanchId) {
        fetchPeoplesInfo(skiRanchId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleUserInfoResponse(statusCode, (SnowUserInfoModel) obj);
            }

            public void handleUserInfoResponse(int statusCode, SnowUserInfoModel model) {
                // The model goes to the view without any null or empty check, so showUserInfo must
                // cope with whatever the response yields.
                view.showUserInfo(model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void fetchPeoplesInfo(int skiRanchId, HttpResponseHandler<SnowUserInfoModel> handler) {
        String url = RestApi.URL.Trail.GetPeoplesInfo;
        Map<String, Object> params = new HashMap<>();
        // The resort id is the only parameter sent to GetPeoplesInfo.
        params.put("ski_ranch_id", skiRanchId);
        HttpUtil.get(url, params, handler);
    }
}
