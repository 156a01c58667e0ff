/*
 * Runs three searches against the server: photo walls by keyword, hot search words, and clubs by
 * region and keyword. Each public method shows the progress bar and passes an anonymous response
 * handler to a private request method. The request method builds the query map and sends a GET
 * only when a connection is present. The handler then hides the progress bar and sends the result,
 * an empty state or the error message to the Inter_PhotoWallSearch view. The activity and view
 * given to the constructor are the only state, and every call shares them.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PhotoWallSearch;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_PhotoWallSearch {

    /**
     * Used only as the context for the no-network toast.
     */
    private Activity activity;
    private Inter_PhotoWallSearch view;

    public Presenter_PhotoWallSearch(Activity activity,Inter_PhotoWallSearch view){
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取搜索的照片墙内容
     * @param page
     * @param key
     */
    public void getSearchList(int page, String key){
        // The bar is shown before the connectivity check, so the offline branch of
        // requestSearchList is what hides it again when no request goes out.
        view.showProgressBar();
        requestSearchList(page, key, new DefaultHttpResponseHandler<SnowRanchModel>() {
            @Override
            public void onSuccess(int statusCode, SnowRanchModel entity) {
                handleSearchResult(statusCode,entity);
            }

            public void handleSearchResult(int statusCode, SnowRanchModel model){
                view.hideProgressBar();
                // A null at any level of the response, or an empty photo-wall list, leads to
                // noData. So showResultData only receives data holding at least one photo wall;
                // for example, a response with data present but zero walls still shows the empty
                // state.
                if(model == null || model.getData() == null || model.getData().getPhoto_walls() == null || model.getData().getPhoto_walls().size() <= 0){
                    view.noData();
                } else{
                    view.showResultData(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                // Server and transport failures reach the user through the view's own showToast,
                // while the offline case uses ToastUtils directly.
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestSearchList(int page,String key,HttpResponseHandler<SnowRanchModel> handler){
        String url = RestApi.URL.HomePage.SearchPhotoWall;
        Map<String,Object> params = new HashMap<>();
        // The page argument goes out under the "type" key, so getSearchList(3, "ski") sends type=3
        // and q=ski.
        params.put("type",page);
        params.put("q",key);
        // Without a connection no request is made; the progress bar is hidden and a toast is
        // shown, so none of the handler callbacks run.
        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.get(url, params, handler);
        }else{
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 搜索热词
     */
    public void getHotWords(String key) {
        view.showProgressBar();
        // Hot words use the same progress and offline handling as the searches, but the success
        // path passes the value list from the response data straight to the view with no
        // empty-state branch.
        requestHotWords(key,new DefaultHttpResponseHandler<HotWordsModel>() {
            @Override
            public void onSuccess(int statusCode, HotWordsModel entity) {
                handleHotWords(statusCode,entity);
            }

            public void handleHotWords(int statusCode,HotWordsModel model){
                view.hideProgressBar();
                view.showHotWords(model.getData().getValue());
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestHotWords(String key,HttpResponseHandler<HotWordsModel> handler){
        String url = RestApi.URL.HomePage.GetHotWords;
        Map<String,Object> params = new HashMap<>();
        // The text is sent as "key" here, while both searches send it as "q".
        params.put("key",key);
        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.get(url, params, handler);
        }else{
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 搜索俱乐部
     * @param province
     * @param city
     * @param keyword
     * @param page
     */
    public void clubSearch(String province, String city, String keyword, int page) {
        view.showProgressBar();
        // Club results are parsed into the same SnowRanchModel type as photo walls.
        requestClubSearch(province, city,keyword,page,new DefaultHttpResponseHandler<SnowRanchModel>() {
            @Override
            public void onSuccess(int statusCode, SnowRanchModel entity) {
                handleSearchResult(statusCode,entity);
            }

            public void handleSearchResult(int statusCode,SnowRanchModel model){
                view.hideProgressBar();
                // Emptiness is judged by the photo_walls list here as well, so a club response is
                // shown only when that list has entries.
                if(model == null || model.getData() == null || model.getData().getPhoto_walls() == null || model.getData().getPhoto_walls().size() <= 0){
                    view.noData();
                } else{
                    view.showResultData(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestClubSearch(String province, String city, String keyword, int page,HttpResponseHandler<SnowRanchModel> handler){
        String url = RestApi.URL.HomePage.SearchClubInfo;
        Map<String,Object> params = new HashMap<>();
        params.put("province",province);
        params.put("city",city);
        params.put("q",keyword);
        // The int parameter named page is sent under the "category" key; province and city go out
        // as given, even when null.
        params.put("category",page);
        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.get(url, params, handler);
        }else{
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }
}
