/*
 * Loads a paged conversation list for an Inter_PerMessage view and asks the server to clear unread
 * letter messages. getMessageList shows the progress bar and fetchMessageList sends a GET with the
 * page number. The anonymous handler hides the bar on either outcome, then chooses between showing
 * data, noMoreData and noData.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ConversationListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PerMessage;

import java.util.HashMap;
import java.util.Map;

public class Presenter_PerMessage {

    private Activity activity;
    private Inter_PerMessage view;

    public Presenter_PerMessage(Activity activity, Inter_PerMessage view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * page is final so the anonymous handler can still read it when the reply arrives, where it
     * decides which empty state to report.
     */
    public void getMessageList(final int page) {
        view.showProgressBar();
        fetchMessageList(page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleConversations(statusCode, (ConversationListModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // A reply counts as data only when model, its data and its conversation list are all
            // non-null and the list has at least one entry. Otherwise page decides: an empty page
            // 3 calls noMoreData, while an empty page 1 calls noData, so a user with no
            // conversations at all sees the no-data state rather than an end-of-list hint.
            public void handleConversations(int code, ConversationListModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getConversations() != null &&
                        model.getData().getConversations().size() > 0) {

                    view.showDataList(model.getData());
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
     * The page number is the only query parameter, and no connectivity check is made before the
     * GET is sent.
     */
    private void fetchMessageList(int page, HttpResponseHandler<ConversationListModel> responseHandler) {
        String url = RestApi.URL.PersonalCenter.GetPerMessList;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtil.get(url, params, responseHandler);
    }

    /*清除未读消息*/
    public void clearLetterMessages() {
        requestClearLetterMessages(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleClearResult(statusCode, (CommonModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
            }

            public void handleClearResult(int code, CommonModel model) {

            }
        });
    }

    /**
     * The clear request is a GET with no parameters; the server's reply is cast to CommonModel by
     * the caller's handler.
     */
    private void requestClearLetterMessages(HttpResponseHandler<CommonModel> responseHandler) {
        HttpUtil.get(RestApi.URL.PersonalCenter.ClearLetterMessages, responseHandler);
    }
}
