/*
 * Posts an item id with a fixed kind of "Activity" to a REST endpoint through HttpUtil, and
 * reports failures as a toast on the held activity. scanStatistic supplies the callback, and
 * requestScanStatistic builds the request map and sends it.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_DyScanStatistic {

    /**
     * Used only as the context for failure toasts.
     */
    private Activity activity;
    public Presenter_DyScanStatistic(Activity activity) {
        this.activity = activity;
    }

    public void scanStatistic(int dyID) {
        requestScanStatistic(dyID, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int resultCode, Object result) {
                // The cast assumes the response handler yields a CommentModel; any other result
                // type would throw ClassCastException here.
                onScanStatistic(resultCode, (CommentModel) result);
            }

            public void onScanStatistic(int resultCode, CommentModel commentModel) {
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                // The qualified this is needed because plain this inside the anonymous handler
                // refers to the handler.
                ToastUtils.show(Presenter_DyScanStatistic.this.activity, error.getMsg());
            }
        });
    }

    private void requestScanStatistic(int dyID, HttpResponseHandler<CommentModel> handler) {

        String url = RestApi.URL.Dynamic.DyScanStatistic;

        Map<String, Object> map = new HashMap<>();
        // Only activity_id varies between calls; kind is always the same constant.
        map.put("activity_id", dyID);
        map.put("kind", "Activity");

        HttpUtil.post(url, map, handler);
    }
}
