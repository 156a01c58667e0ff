/*
 * Loads, posts replies to and deletes comments in a ski-resort comment thread for a view that
 * implements Inter_SnowCommentDetail. Each public method pairs with a private method that builds
 * the URL and parameters and hands them to HttpUtil, while an anonymous DefaultHttpResponseHandler
 * turns the result into view calls. Successful posts and deletes broadcast
 * ResortLikeAndCommEveBus(true) on the Hermes event bus, and the thread itself is not reloaded
 * here.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.model.ResortLikeAndCommEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SnowCommentDetail;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_SnowCommentDetail {

    private Activity activity;
    private Inter_SnowCommentDetail view;

    public Presenter_SnowCommentDetail(Activity activity, Inter_SnowCommentDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取评论列表详情
     */
    public void getCommentDetail(int commondId, String skiRanchID, int pageIndex, final boolean showLoading) {
        // showLoading governs both showing and hiding the progress bar, so a quiet refresh or page
        // load leaves it untouched on success and on failure.
        if (showLoading) {
            view.showProgressBar();
        }
        fetchCommentList(commondId, skiRanchID, pageIndex, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleDetailResponse(statusCode, (ResortDetailModel) obj);
            }

            public void handleDetailResponse(int statusCode, ResortDetailModel model) {
                if (showLoading) {
                    view.hideProgressBar();
                }
                // Data without a common_comment entry is treated like an empty response and goes
                // to noData.
                if (null != model && null != model.getData() && null != model.getData().getCommon_comment()) {
                    view.showDetail(model.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                if (showLoading) {
                    view.hideProgressBar();
                }
                view.showToast(error.getMsg());
            }
        });
    }

    private void fetchCommentList(int commondId, String skiRanchID, int pageIndex, HttpResponseHandler<ResortDetailModel> handler) {
        // The comment id goes into the path, and the resort id and page number go in as
        // parameters; id 12, resort "5" and page 2 give GetCommentList/12/ski_ranch_show with
        // ski_ranch_id=5 and page=2.
        String url = RestApi.URL.HomePage.GetCommentList + "/" + commondId + "/ski_ranch_show";
        Map<String, Object> params = new HashMap<>();
        params.put("ski_ranch_id", skiRanchID);
        params.put("page", pageIndex);
        HttpUtil.get(url, params, handler);
    }

    /**
     * 发表评论
     */
    public void sendComment(int commondId, String content, int replyUser, boolean hasReply) {
        view.showProgressBar();
        postComment(commondId, content, replyUser, hasReply, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleCommentSuccess(statusCode, (CommonModel) obj);
            }

            public void handleCommentSuccess(int statusCode, CommonModel model) {
                view.hideProgressBar();
                HermesEventBus.getDefault().post(new ResortLikeAndCommEveBus(true));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void postComment(int commondId, String content, int replyUser, boolean hasReply, HttpResponseHandler<CommonModel> handler) {
        String url = RestApi.URL.HomePage.GetCommentList;
        Map<String, Object> params = new HashMap<>();
        // Each reply is attached to a comment of type common_comments, identified by commondId.
        params.put("comment_able_id", commondId);
        params.put("comment_able_type", "common_comments");
        params.put("content", content);
        // reply_user_id is sent only when hasReply is true; otherwise replyUser is ignored and the
        // post is a plain reply to the comment.
        if (hasReply) {
            params.put("reply_user_id", replyUser);
        }
        HttpUtil.post(url, params, handler);
    }

    /**
     * 删除评论
     */
    public void delComment(String commondId) {
        view.showProgressBar();
        deleteComment(commondId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleDeleteSuccess(statusCode, (CommonModel) obj);
            }

            public void handleDeleteSuccess(int statusCode, CommonModel model) {
                view.hideProgressBar();
                HermesEventBus.getDefault().post(new ResortLikeAndCommEveBus(true));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void deleteComment(String commondId, HttpResponseHandler<CommonModel> handler) {
        // Deletion sends an HTTP DELETE to GetCommentList/{commondId} with no parameters.
        String url = RestApi.URL.HomePage.GetCommentList + "/" + commondId;
        HttpUtil.delete(url, handler);
    }
}
