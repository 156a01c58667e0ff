/*
 * Loads one page of photo matches for an Inter_PhotoMatch view. getPhotoMatch shows the progress
 * bar, fetchPhotoMatch sends a GET with the page number, and the handler hides the bar on either
 * outcome. A reply reaches showDataList only when its game list is present and has at least one
 * entry.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PhotoMatchModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PhotoMatch;

import java.util.HashMap;
import java.util.Map;

public class Presenter_PhotoMatch {

    private Activity activity;
    private Inter_PhotoMatch view;

    public Presenter_PhotoMatch(Activity activity, Inter_PhotoMatch view) {
        this.activity = activity;
        this.view = view;
    }

    public void getPhotoMatch(int page) {
        view.showProgressBar();
        fetchPhotoMatch(page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handlePhotoMatch(statusCode, (PhotoMatchModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // Unlike the other paged lists, an empty or missing list calls neither noData nor
            // noMoreData, so on such a reply the view only sees the bar hidden.
            public void handlePhotoMatch(int code, PhotoMatchModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getPhotograph_games() != null &&
                        model.getData().getPhotograph_games().size() > 0) {
                    view.showDataList(model.getData());
                }
            }
        });
    }

    private void fetchPhotoMatch(int page, HttpResponseHandler<PhotoMatchModel> responseHandler) {
        String url = RestApi.URL.HomePage.GetPhotoMatch;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page number is the only query parameter, and no connectivity check is made before
        // the GET.
        HttpUtil.get(url, params, responseHandler);
    }
}
