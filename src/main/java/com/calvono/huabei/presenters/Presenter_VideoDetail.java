/*
 * Drives a video detail screen: it loads the video record, pages through its comments, posts
 * comments or replies, and deletes comments, reporting results to an Inter_VideoDetail view. Each
 * request is built by a private helper and answered by an anonymous DefaultHttpResponseHandler. A
 * successful post triggers a reload of comment page 1, and a successful delete is announced on
 * HermesEventBus rather than through the view. Detail and comment loading leave the progress bar
 * alone, while posting and deleting show and hide it.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DelComSucEveBus;
import com.calvono.huabei.model.TvCommentModel;
import com.calvono.huabei.model.TvDetailModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_VideoDetail;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_VideoDetail {

    private Activity activity;
    private Inter_VideoDetail view;

    public Presenter_VideoDetail(Activity activity, Inter_VideoDetail view) {
        this.activity = activity;
        this.view = view;
    }

    public void getTvDetail(int tvId) {
        fetchTvDetail(tvId, new DefaultHttpResponseHandler<TvDetailModel>() {
            @Override
            public void onSuccess(int statusCode, TvDetailModel model) {
                handleTvDetail(statusCode, model);
            }

            public void handleTvDetail(int statusCode, TvDetailModel model) {
                // The detail counts as missing if the model, its data or the nested huabei_tv
                // entry is null, and only then is noData called.
                if (model == null || model.getData() == null || model.getData().getHuabei_tv() == null) {
                    view.noData();
                } else {
                    view.showDetail(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void fetchTvDetail(int tvId, HttpResponseHandler<TvDetailModel> handler) {
        // The URL is the GetTvList path plus a slash and the id, so id 42 becomes GetTvList +
        // "/42". No query map is sent.
        String get_tvDetail = RestApi.URL.HomePage.GetTvList + "/" + String.valueOf(tvId);

        HttpUtil.get(get_tvDetail, handler);
    }

    public void getCommentList(String comment_able_id, final int page) {
        fetchCommentList(comment_able_id, page, new DefaultHttpResponseHandler<TvCommentModel>() {
            @Override
            public void onSuccess(int statusCode, TvCommentModel model) {
                handleCommentList(statusCode, model);
            }

            public void handleCommentList(int statusCode, TvCommentModel model) {
                // Empty or missing comments on page 1 call noCommentData, and on later pages they
                // call noMoreData.
                if (model == null || model.getData() == null || model.getData().getComments() == null || model.getData().getComments().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noCommentData();
                    }
                } else {
                    view.showCommentList(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * comment_able_type is fixed to HuabeiTv, so this helper only lists comments attached to
     * videos.
     */
    private void fetchCommentList(String comment_able_id, int page, HttpResponseHandler<TvCommentModel> handler) {
        String get_comment_list = RestApi.URL.HomePage.GetCommentList;
        Map<String, Object> params = new HashMap<>();
        params.put("comment_able_id", comment_able_id);
        params.put("comment_able_type", "HuabeiTv");
        params.put("page", page);

        HttpUtil.get(get_comment_list, params, handler);
    }

    /**
     * commentListId names the comment list to reload after posting. When it is null the post still
     * goes out, but no reload happens. reply_user_id is only sent when isReply is true.
     */
    public void commentTv(int tvId, String content, int reply_user_id, boolean isReply, final String commentListId) {
        view.showProgressBar();
        postComment(tvId, content, reply_user_id, isReply, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                handleCommentResult(statusCode, model);
            }

            public void handleCommentResult(int statusCode, CommonModel model) {
                view.hideProgressBar();
                if (commentListId != null) {
                    // Requests page 1 again rather than appending, so the view receives a fresh
                    // first page through the same branches as getCommentList.
                    getCommentList(commentListId, 1);
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void postComment(int tvId, String content, int reply_user_id, boolean isReply, HttpResponseHandler<CommonModel> handler) {
        // Posting reuses the GetCommentList path with a POST. The id here is the int tvId, whereas
        // listing takes a String id.
        String post_comment = RestApi.URL.HomePage.GetCommentList;
        Map<String, Object> params = new HashMap<>();
        params.put("comment_able_id", tvId);
        params.put("comment_able_type", "HuabeiTv");
        params.put("content", content);
        if (isReply) {
            params.put("reply_user_id", reply_user_id);
        }

        HttpUtil.post(post_comment, params, handler);
    }

    public void delComment(final String commentId) {
        view.showProgressBar();
        deleteComment(commentId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                handleDeleteResult(statusCode, model);
            }

            public void handleDeleteResult(int statusCode, CommonModel model) {
                view.hideProgressBar();
                // Success is broadcast as a DelComSucEveBus carrying the deleted id, so any
                // subscriber can react. The view itself gets no callback beyond hiding the
                // progress bar.
                HermesEventBus.getDefault().post(new DelComSucEveBus(commentId));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void deleteComment(String commentId, HttpResponseHandler<CommonModel> handler) {
        // Deletion sends an HTTP DELETE with no parameters to GetCommentList + "/" + commentId.
        String delete_comment = RestApi.URL.HomePage.GetCommentList + "/" + commentId;

        HttpUtil.delete(delete_comment, handler);
    }
}
