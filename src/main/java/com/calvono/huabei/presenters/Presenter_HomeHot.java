/*
 * Loads the home page hot-spot data, recommended ski ranches near a position, and keyword search
 * results, and delivers each to the Inter_HomeHot view. Each public method pairs with a private
 * helper that issues a GET through HttpUtil with an anonymous DefaultHttpResponseHandler whose
 * onSuccess casts the payload to the expected model. Hot data and search bracket the call with
 * showProgressBar and hideProgressBar. The ranch lookup shows no progress bar and reports failures
 * through ToastUtils with the Activity, not through the view.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.model.HomePageSearchModel;
import com.calvono.huabei.model.PhotoWallsModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_HomeHot;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;

/**
 * description：热点的Presenter层
 */
public class Presenter_HomeHot {

    /**
     * Read only by the ranch lookup's failure path, which shows its toast through ToastUtils
     * rather than the view.
     */
    private Activity activity;
    private Inter_HomeHot homeHotView;

    public Presenter_HomeHot(Activity activity, Inter_HomeHot homeHotView) {
        this.activity = activity;
        this.homeHotView = homeHotView;
    }

    //获取雪场热点数据
    public void getHotData() {
        // Paired with the hideProgressBar calls in handleHotData and onFalure.
        homeHotView.showProgressBar();
        requestHotData(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleHotData(statusCode, (HomePageModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                homeHotView.hideProgressBar();
                homeHotView.showToast(error.getMsg());
            }

             void handleHotData(int statusCode, HomePageModel model) {
                // The bar is hidden before the null checks, so it goes away even when the model or
                // its data is null. In that case nothing is shown and no empty state is sent.
                homeHotView.hideProgressBar();
                //显示热点数据
                if (null != model && null != model.getData()) {
                    homeHotView.showHotData(model.getData());
                }
            }
        });
    }

    private void requestHotData(HttpResponseHandler<HomePageModel> responseHandler) {
        String url = RestApi.URL.HomePage.getHotData;
        HttpUtil.get(url, responseHandler);
    }

    //获取推荐雪场
    public void getSkiRanches(double lat, double lng) {
        requestSkiRanches(lat, lng, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleSkiRanches(statusCode, (PhotoWallsModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }

            void handleSkiRanches(int statusCode, PhotoWallsModel model) {
                // The model is passed on as received, with no null or emptiness check, so the view
                // alone decides how to show an empty result.
                homeHotView.showPhotoWalls(model);
            }

        });
    }

    private void requestSkiRanches(double lat, double lng, HttpResponseHandler<PhotoWallsModel> responseHandler) {
        String url = RestApi.URL.Trail.GetRecommendSkiRanches;
        HashMap<String, Object> params = new HashMap<>();
        // Latitude and longitude are boxed as Double values in the parameter map under the keys
        // lat and lng.
        params.put("lat", lat);
        params.put("lng", lng);
        HttpUtil.get(url, params, responseHandler);
    }

    /**
     * 搜索
     *
     * @param text        关键字
     * @param record_type 记录类型
     */
    public void search(String text, int record_type) {
        homeHotView.showProgressBar();
        requestHomePageSearch(text, record_type, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleSearchResult(statusCode, (HomePageSearchModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                homeHotView.hideProgressBar();
                homeHotView.showToast(error.getMsg());
            }

             void handleSearchResult(int statusCode, HomePageSearchModel model) {
                homeHotView.hideProgressBar();
                // The results count as found when any one of the six lists is non-empty. For
                // example, zero activities but one user still calls showSearchResult. Evaluation
                // stops at the first non-empty list.
                if (model.getData() != null && (model.getData().getActivities().size() > 0
                        || model.getData().getClubs().size() > 0
                        || model.getData().getTopics().size() > 0
                        || model.getData().getEvents().size() > 0
                        || model.getData().getSki_ranches().size() > 0
                        || model.getData().getUsers().size() > 0)) {
                    homeHotView.showSearchResult(model.getData());
                } else {
                    homeHotView.noData();
                }
            }
        });
    }

    /**
     * Unlike the other helpers, this takes the concrete DefaultHttpResponseHandler type; the
     * keyword is sent under the key q.
     */
    private void requestHomePageSearch(String text, int record_type, DefaultHttpResponseHandler<HomePageSearchModel> responseHandler) {
        String url = RestApi.URL.HomePage.HomePageSearch;
        HashMap<String, Object> params = new HashMap<>();
        params.put("q", text);
        // The record_type argument is sent under the key record_type.
        params.put("record_type", record_type);
        HttpUtil.get(url, params, responseHandler);
    }

}
