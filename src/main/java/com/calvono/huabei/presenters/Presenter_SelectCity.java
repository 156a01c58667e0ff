/*
 * Fetches city data from the server and hands it to an Inter_SelectCity view: the full city list,
 * a keyword search, the club city tree grouped by province, and the ski ranch area list. Each
 * public method calls a private request helper with an anonymous DefaultHttpResponseHandler. In
 * the handler, onSuccess hides the progress bar and then either fills the view or calls noData,
 * while onFalure hides the bar and toasts the ErrorInfo message. Apart from getSkiRanchesCities,
 * each loader shows the progress bar before requesting. The view therefore relies on one of those
 * callbacks, or on the offline branch of requestCitySearch, to hide it again.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CityModel;
import com.calvono.huabei.model.FilterResortModel;
import com.calvono.huabei.model.ProvinceCityModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectCity;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择城市页面的mvp
 */

public class Presenter_SelectCity {

    /**
     * Receives every result; it is set once in the constructor and used from inside the
     * asynchronous callbacks.
     */
    private Inter_SelectCity view;
    /**
     * Used only as the context for ToastUtils, in the offline search branch and in the ski ranch
     * failure path.
     */
    private Activity activity;

    public Presenter_SelectCity(Activity activity, Inter_SelectCity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestCityList(new DefaultHttpResponseHandler<CityModel>() {
            @Override
            public void onSuccess(int status, CityModel data) {
                handleCityList(status, data);
            }

            private void handleCityList(int statusCode, CityModel cityModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // The list counts as loaded only when every level from the model down to
                // getDatas() is non-null and the list has at least one entry; a null body and an
                // empty list both end in noData.
                if (cityModel != null && cityModel.getData() != null && cityModel.getData().getDatas() != null && cityModel.getData().getDatas().size() > 0) {
                    // The wrapper returned by getData() is passed rather than the inner list, so
                    // the view reads getDatas() itself.
                    view.showDataList(cityModel.getData());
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

    private void requestCityList(HttpResponseHandler<CityModel> defaultHttpResponseHandler) {
        // No network check is made here, unlike requestCitySearch, so the handler's callbacks
        // alone end the progress bar.
        HttpUtil.get(RestApi.URL.HomePage.GetCityList, defaultHttpResponseHandler);
    }

    /**
     * 城市搜索
     *
     * @param keyCities
     */
    public void searchCity(String keyCities) {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestCitySearch(keyCities, new DefaultHttpResponseHandler<CityModel>() {
            @Override
            public void onSuccess(int status, CityModel data) {
                handleCitySearch(status, data);
            }

            private void handleCitySearch(int statusCode, CityModel cityModel) {
                // 隐藏进度框
                view.hideProgressBar();
                if (cityModel != null && cityModel.getData() != null && cityModel.getData().getDatas() != null && cityModel.getData().getDatas().size() > 0) {
                    // Search results go to showSearchList, which is a separate view callback from
                    // the full list's showDataList.
                    view.showSearchList(cityModel.getData());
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

    private void requestCitySearch(String keyCities, HttpResponseHandler<CityModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.HomePage.SearchCity;
        Map<String, Object> params = new HashMap<String, Object>();
        // The query is sent as type=City with the keyword under q; for the keyword "Bei" the
        // parameters are type=City and q=Bei.
        params.put("type", "City");
        params.put("q", keyCities);
        // When offline the GET is never sent, so neither handler callback runs; the progress bar
        // is hidden here and the no-network toast appears.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, params, defaultHttpResponseHandler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    public void getClubCities() {
        view.showProgressBar();
        requestClubCities(new DefaultHttpResponseHandler<ProvinceCityModel>() {
            @Override
            public void onSuccess(int status, ProvinceCityModel data) {
                handleClubCityList(status, data);
            }

            private void handleClubCityList(int statusCode, ProvinceCityModel provinceCityModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // Here emptiness is judged by getProvinces(): the response must hold at least one
                // province, rather than a city, for showClubCityList to run.
                if (provinceCityModel != null && provinceCityModel.getData() != null && provinceCityModel.getData().getProvinces() != null && provinceCityModel.getData().getProvinces().size() > 0) {
                    view.showClubCityList(provinceCityModel.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestClubCities(HttpResponseHandler<ProvinceCityModel> defaultHttpResponseHandler) {
        HttpUtil.get(RestApi.URL.HomePage.GetClubCityInfo, defaultHttpResponseHandler);
    }

    public void getSkiRanchesCities(){
        // Unlike the other loaders, this one shows no progress bar and passes filterResortModel.getData() to
        // the view as is. Failure is toasted through the activity rather than through the view.
        requestSkiRanchesCities(new DefaultHttpResponseHandler<FilterResortModel>() {
            @Override
            public void onSuccess(int status, FilterResortModel data) {
                handleSkiRanchCityList(status,data);
            }

            private void handleSkiRanchCityList(int statusCode, FilterResortModel filterResortModel){
                view.showResortCategoryList(filterResortModel.getData());
            }
            @Override
            public void onFalure(int status, ErrorInfo error) {
                ToastUtils.show(activity,error.getMsg());
            }
        });
    }

    private void requestSkiRanchesCities(DefaultHttpResponseHandler<FilterResortModel> defaultHttpResponseHandler){
        // The endpoint is built by appending "/area_list" to the GetSkiRanches base path.
        HttpUtil.get(RestApi.URL.Trail.GetSkiRanches+"/area_list",defaultHttpResponseHandler);
    }
}
