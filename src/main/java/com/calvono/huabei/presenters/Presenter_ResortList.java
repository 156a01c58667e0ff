/*
 * Fetches ski resort lists and follows or unfollows resorts over HTTP, and reports results to an
 * Inter_ResortList view. Each public method shows the progress bar where needed and passes an
 * anonymous DefaultHttpResponseHandler to a private builder. That builder fills a query map and
 * calls HttpUtil. The handler hides the bar and chooses among showListData, noMoreData and noData
 * by the page that was asked for. careResort sends a follow or unfollow request and, on success,
 * reloads page 1 of the followed list through getCareList.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ResortListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ResortList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_ResortList {
    /**
     * Used only as the context for the offline toast in requestCareList.
     */
    private Activity activity;
    private Inter_ResortList view=null;

    public Presenter_ResortList(Activity activity, Inter_ResortList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Null strings and a page, lat or lng of 0 are left out of the query by requestResortList,
     * while recordType is always sent.
     */
    public void getListData(final int page, String query, String mine, String order, String distinct,
                            String country, String withVideo, double lat, double lng, String recommend,
                            int recordType){
        view.showProgressBar();
        requestResortList(page, query, mine, order, distinct, country, withVideo, lat, lng, recommend, recordType, new DefaultHttpResponseHandler<ResortListModel>() {
            @Override
            public void onSuccess(int resultCode, ResortListModel model) {
                handleList(resultCode,model);
            }

            public void handleList(int resultCode, ResortListModel model){
                view.hideProgressBar();
                // A response counts as data only when ski_ranches has at least one entry; a null
                // model, data or list falls through to the empty branches.
                if (model != null && model.getData() != null && model.getData().getSki_ranches() != null && model.getData().getSki_ranches().size() > 0){
                    view.showListData(model.getData());
                }else {
                    // page is the requested page captured from getListData: an empty page 1 means
                    // no results at all, while an empty page 3, for example, means the list has
                    // ended.
                    if (page != 1){
                        view.noMoreData();
                    }else {
                        view.noData();
                    }
                }
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 获得雪场列表
     * @param page
     * @param q
     * @param mine
     * @param order
     * @param distinct
     * @param country
     * @param with_video
     * @param lat
     * @param lng
     * @param recommend
     * @param record_type
     * @param responseHandler
     */
    private void requestResortList(int page, String q, String mine, String order, String distinct,
                                   String country, String with_video, double lat, double lng, String recommend,
                                   int record_type, HttpResponseHandler<ResortListModel> responseHandler){
        //http请求
        String url = RestApi.URL.HomePage.GetResortList;
        // Keys that are never put here are absent from the request rather than sent with an empty
        // value.
        Map<String,Object> queryMap = new HashMap<>();
        //页数
        if (page != 0){
            queryMap.put("page",page);
        }
        //关键字
        if (q != null){
            queryMap.put("q",q);
        }
        //我去过的
        if (mine != null){
            queryMap.put("mine",mine);
        }
        //最新和热门
        if (order != null){
            queryMap.put("order",order);
        }
        //距离
        if (distinct != null){
            queryMap.put("distinct",distinct);
        }
        //国际和国内
        if (country != null){
            queryMap.put("country",country);
        }
        // A coordinate of exactly 0 is treated as unset, so 0.0 latitude or longitude is never
        // sent.
        if (lat != 0){
            queryMap.put("lat", lat);
        }
        if (lng != 0){
            queryMap.put("lng",lng);
        }
         
        //是否是推荐雪场
        if (recommend != null){
            queryMap.put("recommend",recommend);
        }
        if (with_video != null){
            queryMap.put("with_video", with_video);
        }
        // record_type has no unset value and is included on every call, 0 included.
        queryMap.put("record_type", record_type);

        HttpUtil.get(url,queryMap,responseHandler);
    }


    /**
     * 获得关注的雪场列表
     */
    public void getCareList(final int page){
        view.showProgressBar();
        requestCareList(page, new DefaultHttpResponseHandler<ResortListModel>() {
            @Override
            public void onSuccess(int resultCode, ResortListModel model) {
                handleCareList(resultCode, model);
            }

            public void handleCareList(int resultCode, ResortListModel model ){
                view.hideProgressBar();
                // Same emptiness rule as getListData: only a non-empty ski_ranches list reaches
                // showListData.
                if (model != null && model.getData() != null && model.getData().getSki_ranches() != null && model.getData().getSki_ranches().size() > 0){
                    view.showListData(model.getData());
                }else {
                    if (page != 1){
                        view.noMoreData();
                    }else {
                        view.noData();
                    }
                }
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                view.showToast(error.getMsg());
                view.hideProgressBar();

            }
        });
    }

    /**
     * 获得关注的雪场列表
     * @param page
     * @param responseHandler
     */
    private void requestCareList(int page, HttpResponseHandler<ResortListModel> responseHandler){
        // Followed resorts come from the /new_index path under the ski ranch base URL, narrowed by
        // is_followed.
        String url = RestApi.URL.Trail.GetSkiRanches+"/new_index";
        // When offline, a toast is shown, the progress bar is hidden and neither handler callback runs.
        if (!NetWorkUtils.isNetworkConnected()){
            ToastUtils.show(activity, R.string.no_network_hint);
            view.hideProgressBar();
        }else {
            Map<String,Object> queryMap = new HashMap<>();
            // The page is sent even when it is 0, unlike requestResortList, which drops a zero
            // page.
            queryMap.put("page",page);
            queryMap.put("is_followed",true);

            HttpUtil.get(url,queryMap,responseHandler);
        }
    }

    /**
     * 关注和取消关注
     * @param ski_ranch_id
     * @param care
     */
    public void careResort(int ski_ranch_id, boolean care){
        // No progress bar is shown for the toggle itself; getCareList shows and hides its own when
        // the change succeeds.
        requestCareChange(ski_ranch_id, care, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int resultCode, CommonModel model) {
                handleCareChange(resultCode,model);
            }

            // The response body is ignored; success always reloads page 1 of the followed list,
            // whichever list the toggle was made from.
            public void handleCareChange(int resultCode, CommonModel model){
                //更新关注列表
                getCareList(1);
            }

            @Override
            public void onFalure(int resultCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });


    }


    /**
     * 关注和取消关注
     * @param ski_ranch_id
     * @param care
     * @param responseHandler
     */
    private void requestCareChange(int ski_ranch_id, boolean care, HttpResponseHandler<CommonModel> responseHandler){
        String url = "";
        // care chooses both endpoint and HTTP verb: true POSTs to CareSkiRanches, false sends a
        // DELETE to UncareSkiRanches, both carrying only ski_ranch_id.
        if (care){
            url = RestApi.URL.Trail.CareSkiRanches;
        }else{
            url = RestApi.URL.Trail.UncareSkiRanches;
        }
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("ski_ranch_id",ski_ranch_id);

        if (care){
            HttpUtil.post(url,queryMap,responseHandler);
        }else {
            HttpUtil.delete(url,queryMap,responseHandler);
        }

    }

}
