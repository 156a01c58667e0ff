/*
 * Fetches, for one user, the personal-center profile, the count of new messages and that user's
 * past dynamic posts, and passes each result to an Inter_PersonalCenter view. Each public method
 * pairs with a private fetch that builds the URL or query and calls HttpUtil. An anonymous handler
 * then casts the reply and checks each level for null before calling the view. getPersonalInfo
 * shows the progress bar itself; getHistoryDy hides it on reply without showing it, and
 * getNewMessage never touches it.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PersonalCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据userId获取某个用户的个人中心信息
 */
public class Presenter_PersonalCenter {

    private Activity activity;
    private Inter_PersonalCenter view;

    public Presenter_PersonalCenter(Activity activity, Inter_PersonalCenter view) {
        this.activity = activity;
        this.view = view;
    }

    //根据userId获取个人中心信息
    public void getPersonalInfo(String userId) {
        view.showProgressBar();
        fetchPersonalInfo(userId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handlePersonalInfo(statusCode, (PersonalCenterInfo) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // If any of model, data or user is null, the bar is hidden and nothing else happens;
            // unlike the list requests, no empty state is reported for the profile.
            public void handlePersonalInfo(int code, PersonalCenterInfo model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getUser() != null) {
                    view.showPersonalInfo(model.getData().getUser());
                }
            }
        });
    }

    private void fetchPersonalInfo(String userId, HttpResponseHandler<PersonalCenterInfo> responseHandler) {
        // The id is appended as a path segment, so user id 42 requests GetSelfPersonalInfo +
        // "/42".
        HttpUtil.get(RestApi.URL.PersonalCenter.GetSelfPersonalInfo + "/" + userId, responseHandler);
    }

    //获取新消息
    public void getNewMessage() {
        fetchNewMessCount(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleNewMessCount(statusCode, (NewMessCountModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                // A failure of the message-count request raises a toast, but there is no progress
                // bar here to hide.
                view.showToast(info.getMsg());
            }

            // showNewMess is called only when model and data are non-null; a missing count leaves
            // the view as it was.
            public void handleNewMessCount(int code, NewMessCountModel model) {
                if (model != null && model.getData() != null) {
                    view.showNewMess(model.getData());
                }
            }
        });
    }

    private void fetchNewMessCount(HttpResponseHandler<NewMessCountModel> responseHandler) {
        HttpUtil.get(RestApi.URL.PersonalCenter.GetNewMessCount, responseHandler);
    }

    //历史作品
    public void getHistoryDy(final int userId, final int page) {
        fetchHistoryDynamic(userId, page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleHistoryDynamic(statusCode, (DynamicListModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // Uses the same empty-state rule as the other paged lists: a missing or empty
            // activities list calls noData on page 1 and noMoreData on any later page.
            public void handleHistoryDynamic(int code, DynamicListModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getActivities() != null
                        && model.getData().getActivities().size() != 0) {
                    view.showDyList(model.getData());
                } else {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                }
            }
        });
    }

    /**
     * has_track is always sent as true along with user_id and page. userId is an int here, while
     * getPersonalInfo takes it as a String.
     */
    private void fetchHistoryDynamic(int userId, int page, HttpResponseHandler<DynamicListModel> responseHandler) {
        String url = RestApi.URL.PersonalCenter.HistoryDynamic;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("has_track", true);
        params.put("page", page);
        HttpUtil.get(url, params, responseHandler);
    }
}
