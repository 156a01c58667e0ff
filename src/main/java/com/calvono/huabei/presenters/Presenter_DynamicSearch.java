/*
 * Runs the circle module's dynamic search and pushes each reply into an Inter_DynamicSearch view.
 * Four requests go out: a fuzzy search across all result kinds, a paged search for one upper-case
 * result type, the hot-word list and keyword hint words. Each public method shows progress where
 * needed and wraps its handling in an anonymous DefaultHttpResponseHandler. It then calls a
 * private builder that fills a query map and sends it with HttpUtil.get, or clears progress and
 * toasts when NetWorkUtils reports no connection. The activity and view set in the constructor are
 * the only shared state.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DynamicSearchModel;
import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_DynamicSearch;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子模块动态搜索
 */
public class Presenter_DynamicSearch {
    /**
     * Used only as the Context for the offline toasts in the four request builders.
     */
    private Activity activity;
    /**
     * Receives every progress, result, empty-state and error callback; getHintWords is the one
     * public method that never shows a progress bar.
     */
    private Inter_DynamicSearch view;

    public Presenter_DynamicSearch(Activity context, Inter_DynamicSearch view) {
        this.activity=context;
        this.view=view;
    }

    /**
     * 首页搜索模糊查询
     * @param q             关键字
     * @param record_type   记录类型
     */
    public void getSearchList(String q,int record_type){

        // It is hidden again by the success or failure callback, or by requestSearch itself when
        // there is no network.
        view.showProgressBar();

        requestSearch(q, record_type, new DefaultHttpResponseHandler<DynamicSearchModel>() {
            @Override
            public void onSuccess(int action, DynamicSearchModel model) {
                showSearchResult(action, model);
            }

            public void showSearchResult(int action, DynamicSearchModel model) {
                // Progress is cleared before the model is inspected, so it disappears on both the
                // data path and the empty path.
                view.hideProgressBar();
                // The view is told there is no data only when the model or its data is null or
                // all seven result lists are empty. One non-empty list is enough for the whole
                // data object to be handed to the view. Each list's size() is called here, so these lists are
                // expected to be non-null whenever data is present.
                if (model==null||model.getData() == null||(model.getData().getUsers().size()==0&&model.getData().getTopics().size()==0&&model.getData().getTracks().size()==0&&model.getData().getPictures().size()==0&&model.getData().getUpgrades().size()==0&&model.getData().getVideos().size()==0&&model.getData().getStories().size()==0)) {
                    view.noData();
                }else{
                    view.showDataList(model.getData());
                }
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                // Errors are shown through the view's own toast, not ToastUtils, so the view
                // decides how the message appears.
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestSearch(String q, int record_type, HttpResponseHandler<DynamicSearchModel> handler) {

        // Unlike requestTypedSearch, no page parameter is sent, so this search gets one unpaged
        // result set.
        String url = RestApi.URL.Dynamic.searchAllDynamic;
        Map<String, Object> request = new HashMap<>();

        request.put("q", q);
        request.put("record_type", record_type);

        // When offline, no request is sent; the progress bar is hidden and a toast is shown, so
        // neither handler callback runs.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, request, handler);
        }else{
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }

    }

    /**
     * 按类型关键字搜索
     * @param q             关键字
     * @param type          类型，全大写
     */

    public void searchAllDy(String q, final String type,int record_type,final int page){

        // Cleared by either callback below, or by requestTypedSearch when offline.
        view.showProgressBar();
        requestTypedSearch(q, type, record_type, page, new DefaultHttpResponseHandler<DynamicSearchModel>() {
            @Override
            public void onSuccess(int action, DynamicSearchModel model) {
                showTypedSearchResult(action, model);
            }

            public void showTypedSearchResult(int action, DynamicSearchModel model) {
                view.hideProgressBar();

                // type picks the single list that decides between data and emptiness, but the
                // whole data object is still passed on, so the view must read the matching list
                // itself. A type outside these seven labels only hides the progress bar.
                switch (type) {
                    case "USER":
                        if (model!=null&& model.getData()!=null && model.getData().getUsers()!=null && model.getData().getUsers().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            // An empty list on page 1 means the search found nothing (noData); on
                            // any other page it means paging has ended (noMoreData). For example,
                            // page 3 with no users calls noMoreData. Every case below follows the
                            // same rule.
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                    case "TOPIC":
                        if (model!=null&& model.getData()!=null  && model.getData().getTopics()!=null && model.getData().getTopics().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                    case "TRACK":
                        if (model!=null&& model.getData()!=null  && model.getData().getTracks()!=null && model.getData().getTracks().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                    case "PICTURE":
                        if (model!=null && model.getData()!=null  && model.getData().getPictures()!=null && model.getData().getPictures().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                    case "PROMOTION":
                        // PROMOTION is tested against the upgrades list, matching the
                        // search_upgrade endpoint chosen in requestTypedSearch.
                        if (model!=null && model.getData()!=null  && model.getData().getUpgrades()!=null && model.getData().getUpgrades().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                    case "VIDEO":
                        if (model!=null && model.getData()!=null  && model.getData().getVideos()!=null && model.getData().getVideos().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                    case "ARTICLE":
                        // ARTICLE is tested against the stories list, matching the
                        // search_story_and_act_url endpoint.
                        if (model!=null && model.getData()!=null  && model.getData().getStories()!=null && model.getData().getStories().size()>0) {
                            view.showDataList(model.getData());
                        }else{
                            if(page!=1){
                                view.noMoreData();
                            }else{
                                view.noData();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });

    }

    /**
     * Maps the upper-case type to a path under searchDynamic, e.g. "TRACK" gives searchDynamic +
     * "/search_track". These labels must stay in step with those in showTypedSearchResult. type
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private void requestTypedSearch(String q, String type, int record_type,int page,HttpResponseHandler<DynamicSearchModel> handler) {
        String url = "";

        switch (type) {
            case "USER":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_user";
                break;
            case "TOPIC":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_topic";
                break;
            case "TRACK":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_track";
                break;
            case "PICTURE":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_picture";
                break;
            case "PROMOTION":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_upgrade";
                break;
            case "VIDEO":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_video";
                break;
            case "ARTICLE":
                url = RestApi.URL.Dynamic.searchDynamic+"/search_story_and_act_url";
                break;
        }

        Map<String, Object> request = new HashMap<>();

        request.put("q", q);
        request.put("record_type", record_type);
        // page goes to the server unchanged; the success callback treats 1 as the first page.
        request.put("page", page);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url,request,handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity,R.string.no_network_hint);
        }

    }


    /**
     * 获取搜索热词
     */
    public void getHotWords(){

        // Cleared by either callback, or by requestHotWords when offline.
        view.showProgressBar();
        requestHotWords(new DefaultHttpResponseHandler<HotWordsModel>() {
            @Override
            public void onSuccess(int action, HotWordsModel model) {
                showHotWordsResult(action, model);
            }

            public void showHotWordsResult(int action, HotWordsModel model) {
                view.hideProgressBar();
                // A null model or data leaves the hot-word area as it was; otherwise getHot_keys
                // is passed on as it is, without an empty check.
                if ( model!=null&&model.getData()!=null) {
                    view.showHotWords(model.getData().getHot_keys());
                }

            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestHotWords(HttpResponseHandler<HotWordsModel> handler) {
        String url = RestApi.URL.HomePage.GetHot;
        Map<String, Object> request = new HashMap<>();

        // This fixed type value is the only parameter sent to the HomePage GetHot endpoint.
        request.put("type", "activity_hot_keys");

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, request,handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity,R.string.no_network_hint);
        }
    }


    /**
     * 获取搜索提示词
     */
    public void getHintWords(String q){
        // No progress bar is shown here, so neither callback nor the offline branch in
        // requestHintWords hides one.
        requestHintWords(q, new DefaultHttpResponseHandler<HotWordsModel>() {
            @Override
            public void onSuccess(int action, HotWordsModel model) {
                showHintWordsResult(action, model);
            }

            public void showHintWordsResult(int action, HotWordsModel model) {
                if (model!=null&& model.getData()!=null) {
                    // The whole data object goes to showHintWords, whereas getHotWords passes only
                    // its hot-key list.
                    view.showHintWords(model.getData());
                }
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestHintWords(String q, HttpResponseHandler<HotWordsModel> handler) {
        String url = RestApi.URL.Dynamic.GetDyHintWords;
        Map<String, Object> request = new HashMap<>();

        // The same "Activity" value is sent as reportable_type by requestReport in
        // Presenter_EditUserInfo.
        request.put("type", "Activity");
        request.put("q", q);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, request,handler);
        } else {
            // Offline, only a toast appears; there is no progress bar to clear on this path.
            ToastUtils.show(activity,R.string.no_network_hint);
        }

    }
}
