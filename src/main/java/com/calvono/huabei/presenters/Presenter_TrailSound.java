/*
 * Loads one page of voice items and passes the response data to the Inter_TrailSound view. The
 * view gets the data when the voices list is non-empty, gets noData otherwise, and gets a toast on
 * request failure. The progress bar is hidden in both callbacks.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.TrailSoundModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TrailSound;

import java.util.HashMap;
import java.util.Map;

public class Presenter_TrailSound {

    private Inter_TrailSound view;
    private Activity activity;

    public Presenter_TrailSound(Activity activity, Inter_TrailSound view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * There is no separate no-more-data case: an empty page of any number, or a null response,
     * data or voices list, calls noData.
     */
    public void getList(int page) {
        view.showProgressBar();
        loadList(page, new DefaultHttpResponseHandler<TrailSoundModel>() {
            @Override
            public void onSuccess(int statusCode, TrailSoundModel response) {
                view.hideProgressBar();
                if (response != null && response.getData() != null && response.getData().getVoices() != null
                        && response.getData().getVoices().size() > 0) {
                    view.showDataList(response.getData());
                } else {
                    view.noData();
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
     * Only the page number is sent as a query parameter.
     */
    private void loadList(int page, HttpResponseHandler<TrailSoundModel> responseHandler) {
        String url = RestApi.URL.Trail.GetVoicesList;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtil.get(url, params, responseHandler);
    }
}
