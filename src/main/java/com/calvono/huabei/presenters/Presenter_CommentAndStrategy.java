/*
 * Loads one page of either comments or strategy posts for a ski ranch and drives an
 * Inter_CommentAndStrategy view through progress, data, empty and end-of-list states. listType,
 * fixed at construction, picks both the endpoint in fetchList and which list in ResortDetailModel
 * is checked on success. getDataList can wrap the request in show and hide calls on the progress
 * bar, and when it shows the bar, both success and failure hide it again.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_CommentAndStrategy;

import java.util.HashMap;
import java.util.Map;

public class Presenter_CommentAndStrategy {
    private Activity activity;
    private Inter_CommentAndStrategy view;
    /**
     * 1 selects comments; any other value selects strategy posts.
     */
    private int listType;

    public Presenter_CommentAndStrategy(Activity activity, Inter_CommentAndStrategy view,int listType) {
        this.activity = activity;
        this.view = view;
        this.listType = listType;
    }

    /**
     * When showProgress is false the view's progress bar is left untouched on every path.
     */
    public void getDataList(String id, final int page, final boolean showProgress){
        if (showProgress){
            view.showProgressBar();
        }

        fetchList(id, page, new DefaultHttpResponseHandler<ResortDetailModel>(){
            @Override
            public void onSuccess(int requestCode, ResortDetailModel result) {
                onListResult(requestCode,result);
            }

            public void onListResult(int requestCode, ResortDetailModel result) {
                if (showProgress){
                    view.hideProgressBar();
                }
                // A non-empty list is shown; an empty or missing list gives noMoreData on any page
                // other than 1 and noData on page 1. For example, page 3 with no comments gives
                // noMoreData, and page 1 with none gives noData. Page 0 or a negative page also
                // lands in noMoreData, because the test is page != 1.
                if (listType == 1){
                    if (result != null&&result.getData() != null&&result.getData().getCommon_comments()!= null&&result.getData().getCommon_comments().size()>0){
                        view.showCommentList(result.getData());
                    }else if (page != 1){
                        view.noMoreData();
                    }else {
                        view.noData();
                    }
                }else {
                    // Strategy results follow the same three-way rule, applied to the activities
                    // list.
                    if (result != null&&result.getData() != null&&result.getData().getActivities()!= null&&result.getData().getActivities().size()>0){
                        view.showStrategyList(result.getData());
                    }else if (page != 1){
                        view.noMoreData();
                    }else {
                        view.noData();
                    }
                }
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                if (showProgress){
                    view.hideProgressBar();
                }
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void fetchList(String rachId, int page, HttpResponseHandler<ResortDetailModel> callback) {
        String url;
        if (listType == 1){
            url = RestApi.URL.HomePage.GetRanchCommentList;
        }else {
            url = RestApi.URL.HomePage.PublishRanchStrategy;
        }
        Map<String, Object> params = new HashMap<>();
        // The ranch id is sent as ski_ranch_id and the page as page, both as GET parameters with
        // no connectivity check.
        params.put("ski_ranch_id", rachId);
        params.put("page", page);

        HttpUtil.get(url, params, callback);
    }
}
