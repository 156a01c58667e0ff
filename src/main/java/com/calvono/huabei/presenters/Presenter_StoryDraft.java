/*
 * Loads the logged-in user's strategy drafts by requesting the PublishRanchStrategy list with
 * status 1, then passes the response, read as ResortDetailModel, to the draft view. The progress
 * bar is shown for the request and hidden on both success and failure.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_StoryDraft;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class Presenter_StoryDraft {

    private Activity activity;
    private Inter_StoryDraft view;

    public Presenter_StoryDraft(Activity activity, Inter_StoryDraft view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取攻略草稿列表
     */
    public void getList() {
        view.showProgressBar();
        fetchDraftList(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleDraftResponse(statusCode, (ResortDetailModel) obj);
            }

            public void handleDraftResponse(int statusCode, ResortDetailModel model) {
                view.hideProgressBar();
                // The list is shown only when data holds a non-empty stories list; a null model,
                // null data, null stories or zero stories all go to noData.
                if (null != model && null != model.getData() && null != model.getData().getStories() && model.getData().getStories().size() > 0) {
                    view.showListData(model.getData());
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

    private void fetchDraftList(HttpResponseHandler<ResortDetailModel> handler) {
        String url = RestApi.URL.HomePage.PublishRanchStrategy;

        Map<String, Object> paramsData = new HashMap<String, Object>();

        // user_id is added only when LoginManager returns a logged-in user; without one, only
        // status is sent.
        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(activity);
        if (null != userLogined) {
            paramsData.put("user_id", userLogined.getId());
        }
        paramsData.put("status", 1);
        HttpUtil.get(url, paramsData, handler);
    }
}
