/*
 * Sends like, unlike, comment, delete-comment, agree and disagree requests for one Activity and
 * reacts to the server's answers. Each public method pairs with a private request method. The
 * public one builds an anonymous DefaultHttpResponseHandler. The private one builds the URL and
 * parameter map and hands both to HttpUtil's post or delete. All but the comment-like request
 * first check NetWorkUtils; when offline they show the no-network toast instead, and the handler
 * is never used. Results reach other screens only through HermesEventBus events (the deleted
 * comment id, agreement or disagreement counts, a resort flag). Failures and some server messages
 * are shown as toasts on the held Activity, which is the only shared state.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DelComSucEveBus;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.ResortLikeAndCommEveBus;
import com.calvono.huabei.model.UpdateAgreementEveBus;
import com.calvono.huabei.model.UpdateDisagreeEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 描述    点赞和评论的操作
 */
public class Presenter_LikeAndComment {

    /**
     * Set once in the constructor and used as the toast context. toComment2 also finishes this
     * Activity.
     */
    private Activity activity;

    public Presenter_LikeAndComment(Activity activity) {
        this.activity = activity;
    }

    /**
     * 点赞
     */
    public void toLike(final int activityId) {

        // A successful like shows nothing and posts no event, because onSuccess only forwards to
        // handleLikeResult. Only a failure is visible, as a toast of ErrorInfo's message.
        requestLike(activityId, new DefaultHttpResponseHandler<CommonModel>() {

            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleLikeResult(requestId, commonModel);

            }

            public void handleLikeResult(int requestId, CommonModel commonModel) {

            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });

    }

    /**
     * 点赞请求
     *
     * @param callBack handler
     */
    private void requestLike(int activityId, HttpResponseHandler<CommonModel> callBack) {

        String url = RestApi.URL.Dynamic.ToLike;

        Map<String, Object> params = new HashMap<>();
        // The body is the single key activity_id, the same as requestUnLike. The two differ only
        // in URL and HTTP verb: POST here, DELETE there.
        params.put("activity_id", activityId);

        // When offline the callBack is never passed on, so neither onSuccess nor onFalure runs and
        // the caller sees only the no-network toast.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 取消点赞
     */
    public void toUnLike(int activityId) {
        // Mirrors toLike: success has no visible effect, and failure toasts the server's error
        // message.
        requestUnLike(activityId, new DefaultHttpResponseHandler<CommonModel>() {

            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleUnLikeResult(requestId, commonModel);

            }

            public void handleUnLikeResult(int requestId, CommonModel commonModel) {
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 取消点赞请求
     *
     * @param callBack handler
     */
    private void requestUnLike(int activityId, HttpResponseHandler<CommonModel> callBack) {

        String url = RestApi.URL.Dynamic.ToUnLike;

        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);

        if (NetWorkUtils.isNetworkConnected()) {
            // Unlike is sent as DELETE to ToUnLike, with the same activity_id map as the like
            // request.
            HttpUtil.delete(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 评论
     */
    public void toComment(int activityId, String content, int replyUserId, boolean isReply) {

        // toComment and toComment2 share requestComment and differ only in success handling. This
        // one only toasts the server's message; toComment2 also finishes the Activity.
        requestComment(activityId, content, replyUserId, isReply, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleCommentResult(requestId, commonModel);
            }

            public void handleCommentResult(int requestId, CommonModel commonModel) {
                // A null model skips the toast, and no event is posted in either case.
                if (commonModel != null) {
                    ToastUtils.show(activity, commonModel.getMsg());
                }
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 评论，成功后关闭当前界面
     */
    public void toComment2(int activityId, String content, int replyUserId, boolean isReply) {

        // Same request as toComment; only the success handler differs.
        requestComment(activityId, content, replyUserId, isReply, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleCommentAndFinishResult(requestId, commonModel);
            }

            public void handleCommentAndFinishResult(int requestId, CommonModel commonModel) {

                if (commonModel != null) {
                    ToastUtils.show(activity, commonModel.getMsg());
                }

                // finish runs even when commonModel is null, so any successful response closes the
                // screen. On failure, or when offline, the screen stays open.
                activity.finish();
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 评论请求
     *
     * @param callBack handler
     */
    private void requestComment(int activityId, String content, int replyUserId, boolean isReply, HttpResponseHandler<CommonModel> callBack) {

        String url = RestApi.URL.Dynamic.ToComment;

        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("desc", content);
        // replyUserId is sent only when isReply is true, so callers may pass any value, for
        // example 0, for a top-level comment.
        if (isReply) {
            params.put("reply_user_id", replyUserId);
        }

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(final String commentId) {

        // commentId is final so the anonymous handler can put the same id into the event after the
        // request returns.
        requestDeleteComment(commentId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleDeleteResult(requestId, commonModel);
            }

            // The event is posted whatever commonModel holds, including null. Listeners receive
            // exactly the id that was passed to deleteComment.
            public void handleDeleteResult(int requestId, CommonModel commonModel) {

                //通知刷新数据
                HermesEventBus.getDefault().post(new DelComSucEveBus(commentId));
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 删除评论请求
     *
     * @param callBack handler
     */
    private void requestDeleteComment(String commentId, HttpResponseHandler<CommonModel> callBack) {

        // The comment is addressed in the path rather than the body. For example, commentId "42"
        // gives ToComment + "/42", and DELETE is sent with no parameter map.
        String url = RestApi.URL.Dynamic.ToComment + "/" + commentId;

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.delete(url, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 赞同别人的故事
     */
    public void toAgreement(final int actVideoId) {

        // actVideoId is final so the handler can put it into the UpdateAgreementEveBus it posts.
        requestAgreement(actVideoId, new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int requestId, NewMessCountModel newMessCountModel) {
                handleAgreementResult(requestId, newMessCountModel);

            }

            public void handleAgreementResult(int requestId, NewMessCountModel newMessCountModel) {

                // A missing model or data still posts an event, with count 0 and no toast.
                // Listeners therefore hear about every successful response but cannot tell a real
                // count of 0 from missing data.
                if (null == newMessCountModel || null == newMessCountModel.getData()) {

                    //通知刷新数据
                    HermesEventBus.getDefault().post(new UpdateAgreementEveBus(true, actVideoId, 0));
                    return;
                }

                // Toast first, then an event carrying the agreements_count returned by the server.
                ToastUtils.show(activity, newMessCountModel.getMsg());

                //通知刷新数据
                HermesEventBus.getDefault().post(new UpdateAgreementEveBus(true, actVideoId, newMessCountModel.getData().getAgreements_count()));

            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 赞同别人的故事请求
     *
     * @param callBack handler
     */
    private void requestAgreement(int actVideoId, HttpResponseHandler<NewMessCountModel> callBack) {

        String url = RestApi.URL.Dynamic.ToAgreement;

        Map<String, Object> params = new HashMap<>();
        // All four agree/disagree requests send the same body, act_video_id plus allow=true. They
        // differ only in URL and verb: ToAgreement is POST, ToUnAgreement is DELETE,
        // ToDisagreement is POST and ToCancelDisgreement is DELETE.
        params.put("act_video_id", actVideoId);
        params.put("allow", true);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 取消赞同别人的故事
     */
    public void toUnAgreement(final int actVideoId) {

        requestUnAgreement(actVideoId, new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int requestId, NewMessCountModel newMessCountModel) {
                handleUnAgreementResult(requestId, newMessCountModel);

            }

            // Handled the same way as handleAgreementResult. It posts UpdateAgreementEveBus with
            // true as its first argument and the agreements_count from the response, or 0 when
            // data is missing.
            public void handleUnAgreementResult(int requestId, NewMessCountModel newMessCountModel) {

                if (null == newMessCountModel || null == newMessCountModel.getData()) {

                    //通知刷新数据
                    HermesEventBus.getDefault().post(new UpdateAgreementEveBus(true, actVideoId, 0));
                    return;
                }

                ToastUtils.show(activity, newMessCountModel.getMsg());
                //通知刷新数据
                HermesEventBus.getDefault().post(new UpdateAgreementEveBus(true, actVideoId, newMessCountModel.getData().getAgreements_count()));
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 取消赞同别人的故事请求
     *
     * @param callBack handler
     */
    private void requestUnAgreement(int actVideoId, HttpResponseHandler<NewMessCountModel> callBack) {

        String url = RestApi.URL.Dynamic.ToUnAgreement;

        Map<String, Object> params = new HashMap<>();
        params.put("act_video_id", actVideoId);
        params.put("allow", true);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.delete(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 不赞同别人的故事
     */
    public void disagreement(final int actVideoId) {

        requestDisagreement(actVideoId, new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int requestId, NewMessCountModel newMessCountModel) {
                handleDisagreementResult(requestId, newMessCountModel);

            }

            public void handleDisagreementResult(int requestId, NewMessCountModel newMessCountModel) {

                // Disagreement results post UpdateDisagreeEveBus and read getDisagreements_count
                // instead. Missing data again gives count 0 and no toast.
                if (null == newMessCountModel || null == newMessCountModel.getData()) {

                    //通知刷新数据
                    HermesEventBus.getDefault().post(new UpdateDisagreeEveBus(true, actVideoId, 0));
                    return;
                }

                ToastUtils.show(activity, newMessCountModel.getMsg());

                //通知刷新数据
                HermesEventBus.getDefault().post(new UpdateDisagreeEveBus(true, actVideoId, newMessCountModel.getData().getDisagreements_count()));
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 不赞同别人的故事请求
     *
     * @param callBack handler
     */
    private void requestDisagreement(int actVideoId, HttpResponseHandler<NewMessCountModel> callBack) {

        String url = RestApi.URL.Dynamic.ToDisagreement;

        Map<String, Object> params = new HashMap<>();
        params.put("act_video_id", actVideoId);
        params.put("allow", true);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 取消不赞同别人的故事
     */
    public void cancelDisagree(final int actVideoId) {

        requestCancelDisagree(actVideoId, new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int requestId, NewMessCountModel newMessCountModel) {
                handleCancelDisagreeResult(requestId, newMessCountModel);

            }

            public void handleCancelDisagreeResult(int requestId, NewMessCountModel newMessCountModel) {

                // Same handling as handleDisagreementResult: UpdateDisagreeEveBus with true as its
                // first argument, and the disagreements count or 0.
                if (null == newMessCountModel || null == newMessCountModel.getData()) {

                    //通知刷新数据
                    HermesEventBus.getDefault().post(new UpdateDisagreeEveBus(true, actVideoId, 0));
                    return;
                }

                ToastUtils.show(activity, newMessCountModel.getMsg());

                //通知刷新数据
                HermesEventBus.getDefault().post(new UpdateDisagreeEveBus(true, actVideoId, newMessCountModel.getData().getDisagreements_count()));
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 取消不赞同别人的故事请求
     *
     * @param callBack handler
     */
    private void requestCancelDisagree(int actVideoId, HttpResponseHandler<NewMessCountModel> callBack) {

        String url = RestApi.URL.Dynamic.ToCancelDisgreement;

        Map<String, Object> params = new HashMap<>();
        params.put("act_video_id", actVideoId);
        params.put("allow", true);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.delete(url, params, callBack);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 回复的点赞 && 取消赞
     */
    public void snowLike(int commentId, boolean isLike) {

        // One method covers both directions. Success posts ResortLikeAndCommEveBus(true)
        // regardless of isLike and of the response body, so listeners get a signal rather than a
        // count.
        requestCommentLike(commentId, isLike, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleCommentLikeResult(requestId, commonModel);

            }

            public void handleCommentLikeResult(int requestId, CommonModel likeModel) {
                HermesEventBus.getDefault().post(new ResortLikeAndCommEveBus(true));
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 回复的点赞 && 取消赞请求
     *
     * @param callBack handler
     */
    private void requestCommentLike(int commentId, boolean isLike, HttpResponseHandler<CommonModel> callBack) {

        // isLike picks both endpoint and verb. True sends POST to ToLike + "/new_create", and
        // false sends DELETE to ToLike + "/new_canceled_like". Both send like_able_type
        // "common_comments" and the comment id as like_able_id.
        if (isLike) {
            String url = RestApi.URL.Dynamic.ToLike + "/new_create";

            Map<String, Object> params = new HashMap<>();
            params.put("like_able_type", "common_comments");
            params.put("like_able_id", commentId);

            HttpUtil.post(url, params, callBack);

        } else {
            String url = RestApi.URL.Dynamic.ToLike + "/new_canceled_like";

            Map<String, Object> params = new HashMap<>();
            params.put("like_able_type", "common_comments");
            params.put("like_able_id", commentId);

            HttpUtil.delete(url, params, callBack);
        }
    }

}
