/*
 * Drives a private-message detail screen through an Inter_PerMessDetail view: it loads a page of a
 * conversation, sends a message, and blocks or unblocks a user. Each public method shows the
 * view's progress bar, issues one request through HttpUtil, and hides the bar again in its success
 * and failure handlers. Results go to the view directly, except that a sent message is announced
 * by posting SendSuccessEveBus on HermesEventBus.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.MessageModel;
import com.calvono.huabei.model.SendSuccessEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PerMessDetail;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_PerMessDetail {

    /**
     * Gets every progress, data and toast call, and each public method calls it first, so it must
     * not be null.
     */
    private Inter_PerMessDetail view;

    private Activity activity;

    public Presenter_PerMessDetail(Activity activity, Inter_PerMessDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(final int conversationId, final int page, int received_user_id) {
        // The block flag reaches the view whenever data is present, even with no letters. An empty
        // first page calls noData and an empty later page calls noMoreData. Example: page 3 with
        // zero letters calls noMoreData.
        view.showProgressBar();
        requestMessageList(conversationId, page, received_user_id, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                MessageModel model = (MessageModel) response;
                handleMessageList(statusCode, model);
            }

            public void handleMessageList(int statusCode, MessageModel messageModel) {

                view.hideProgressBar();
                if (messageModel != null && messageModel.getData() != null) {
                    view.showIsBlock(messageModel.getData().is_letter_block());
                }
                if (messageModel != null && messageModel.getData() != null && messageModel.getData().getPersonal_letters() != null && messageModel.getData().getPersonal_letters().size() > 0) {
                    view.showDataList(messageModel.getData());
                } else {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                }
            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 请求消息列表
     */
    private void requestMessageList(int conversationId, int page, int received_user_id, HttpResponseHandler<MessageModel> handler) {
        // Unlike requestSendMessage, this makes no connectivity check.
        String url = RestApi.URL.PersonalCenter.GetPerMessDetail;
        Map<String, Object> params = new HashMap<>();
        params.put("personal_letter_conversation_id", conversationId);
        params.put("page", page);
        // With conversationId 0 the request also carries received_user_id. Any other id sends only
        // the conversation id and the page.
        if (conversationId == 0) {
            params.put("received_user_id", received_user_id);
        }
        HttpUtil.get(url, params, handler);

    }


    /**
     * 发送消息
     */
    public void sendMessage(final int received_user_id, String content, int personal_letter_conversation_id) {
        view.showProgressBar();
        // On success the progress bar is hidden and SendSuccessEveBus is posted. The response
        // itself is not passed to the view.
        requestSendMessage(received_user_id, content, personal_letter_conversation_id, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                CommonModel model = (CommonModel) response;
                handleSendResult(statusCode, model);
            }

            public void handleSendResult(int statusCode, CommonModel commonModel) {
                view.hideProgressBar();
                HermesEventBus.getDefault().post(new SendSuccessEveBus(true));
            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 请求发送消息
     */
    private void requestSendMessage(int received_user_id, String content, int personal_letter_conversation_id, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.PersonalCenter.SendPerMess;
        Map<String, Object> params = new HashMap<>();
        params.put("received_user_id", received_user_id);
        params.put("content", content);
        params.put("personal_letter_conversation_id", personal_letter_conversation_id);

        // When offline a toast is shown. The handler never runs, so the progress bar is hidden
        // here.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 拉黑
     */
    public void toDefriend(int userId) {
        view.showProgressBar();
        // Success only hides the progress bar, and the view is not told that the block state
        // changed.
        requestBlock(userId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                CommonModel model = (CommonModel) response;
                handleDefriendResult(statusCode, model);
            }

            public void handleDefriendResult(int statusCode, CommonModel commonModel) {
                view.hideProgressBar();

            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * block
     */
    private void requestBlock(int userId, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.PersonalCenter.GetBlockList;

        // A single user is sent as a one-element array, so block_ids is always an array.
        int[] block_ids = {userId};// 要拉黑的用户ids
        Map<String, Object> params = new HashMap<>();
        params.put("block_ids", block_ids);

        HttpUtil.post(url, params, handler);

    }

    /**
     * 取消拉黑
     */
    public void removeDefriend(int userId) {
        view.showProgressBar();
        // Mirrors toDefriend but issues a DELETE with the same block_ids shape. Success again only
        // hides the progress bar.
        requestUnblock(userId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                CommonModel model = (CommonModel) response;
                handleUnblockResult(statusCode, model);
            }

            public void handleUnblockResult(int statusCode, CommonModel commonModel) {
                view.hideProgressBar();

            }


            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * unblock
     */
    private void requestUnblock(int userId, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.PersonalCenter.UnBlockLetter;

        int[] block_ids = {userId};// 要取消拉黑的用户ids
        Map<String, Object> params = new HashMap<>();
        params.put("block_ids", block_ids);

        HttpUtil.delete(url, params, handler);

    }
}
