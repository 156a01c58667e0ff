/*
 * Sends social and content actions to the server: following, unfollowing, deleting a track,
 * deleting a post, pinning posts and loading a post's detail. Results are reported by broadcasting
 * events through HermesEventBus or by showing toasts on the held activity. Each public method
 * pairs with a private send or fetch method that builds the URL and parameters and issues the HTTP
 * call. It also passes an anonymous handler that casts the response and reacts to it. The follow,
 * unfollow and track-delete senders check connectivity first; when offline they show a no-network
 * toast and make no call, so neither handler callback runs. Only the activity is kept as state.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CareAndUnCareEveBus;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DeleteTrailEveBus;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.OntopUpdateListEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_CareAndUnCare {
    private Activity activity;

    public Presenter_CareAndUnCare(Activity activity) {
        this.activity = activity;
    }

    /**
     * On success posts CareAndUnCareEveBus with true and the same followId; the response body is
     * not read, so any successful response counts as followed.
     */
    public void toCare(final int followId) {
        sendCare(followId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            public void handleResult(int statusCode, CommonModel response) {
                HermesEventBus.getDefault().post(new CareAndUnCareEveBus(true, followId));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // Failure only shows the server error as a toast; no event is posted, so receivers
                // keep their current follow state.
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    //关注
    private void sendCare(int followId, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.PersonalCenter.Care;
        Map<String, Object> params = new HashMap<>();
        params.put("follow_id", followId);
        // Offline, only the toast runs and callback is never invoked, so toCare's handler neither
        // posts an event nor shows an error.
        if (NetWorkUtils.isNetworkConnected())
            HttpUtil.post(url, params, callback);
        else
            ToastUtils.show(activity, R.string.no_network_hint);
    }

    //取消关注已关注的人
    public void toUnCare(final int followId) {
        // Mirrors toCare but posts the event with false, and the request goes out as DELETE with
        // follow_id in the parameters.
        sendUnCare(followId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            public void handleResult(int statusCode, CommonModel response) {
                //默认是返回成功的时候就是收到消息修改
                HermesEventBus.getDefault().post(new CareAndUnCareEveBus(false, followId));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    //取消关注
    private void sendUnCare(int followId, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.PersonalCenter.UnCare;
        Map<String, Object> params = new HashMap<>();
        params.put("follow_id", followId);
        if (NetWorkUtils.isNetworkConnected())
            HttpUtil.delete(url, params, callback);
        else
            ToastUtils.show(activity, R.string.no_network_hint);
    }

    /**
     * 删除历史行程的文件
     */
    public void deleteTrail(final HistoryTrailModel.DataBean.TracksBean trail) {
        sendDeleteTrail(trail, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            // Posts DeleteTrailEveBus carrying the same trail object that was passed in, so
            // receivers can match it against their list.
            public void handleResult(int statusCode, CommonModel response) {
                //删除成功
                HermesEventBus.getDefault().post(new DeleteTrailEveBus(trail));
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    //删除历史文件
    private void sendDeleteTrail(HistoryTrailModel.DataBean.TracksBean trail, HttpResponseHandler<CommonModel> callback) {
        // The uuid is appended directly to the constant with no separator added here; offline, no
        // DELETE is sent.
        String url = RestApi.URL.Trail.UploadTrailFile + trail.getUuid();
        if (NetWorkUtils.isNetworkConnected())
            HttpUtil.delete(url, callback);
        else
            ToastUtils.show(activity, R.string.no_network_hint);
    }

    //删除动态
    public void deleteDynamic(String umeng_Id) {
        sendDeleteDynamic(umeng_Id, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (DynamicListModel) response);
            }

            // Shows the server's message and then closes the current activity; deleteDynamic2
            // sends the same request without the finish call.
            public void handleResult(int statusCode, DynamicListModel response) {
                //默认是返回成功的时候就是收到消息修改
                ToastUtils.show(activity, response.getMsg());
                //删除成功
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    public void deleteDynamic2(String umeng_Id) {
        sendDeleteDynamic(umeng_Id, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (DynamicListModel) response);
            }

            public void handleResult(int statusCode, DynamicListModel response) {
                //默认是返回成功的时候就是收到消息修改
                ToastUtils.show(activity, response.getMsg());
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    /**
     * Builds the list URL followed by /{umeng_Id}, e.g. id abc gives the list URL ending in /abc,
     * and sends it as DELETE; the response is typed as DynamicListModel.
     */
    private void sendDeleteDynamic(String umeng_Id, HttpResponseHandler<DynamicListModel> callback) {
        String url = RestApi.URL.Dynamic.GetDynamicList;
        url = url + "/" + umeng_Id;
        HttpUtil.delete(url, callback);
    }

    //设置动态是否是置顶
    public void setDynamicTop(int activityId, int topicId, int ontop, boolean topState) {
        sendSetDynamicTop(activityId, topicId, ontop, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            // Only a non-null body shows the message and posts OntopUpdateListEveBus. The second
            // argument is 0 here and 1 in the two-argument overload, which lets receivers tell the
            // two pin requests apart.
            public void handleResult(int statusCode, CommonModel response) {
                if (response != null) {
                    ToastUtils.show(activity, response.getMsg());
                    HermesEventBus.getDefault().post(new OntopUpdateListEveBus(true, 0));
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
            }
        });
    }

    //设置是否置顶
    private void sendSetDynamicTop(int activityID, int topicId, int ontop, HttpResponseHandler<CommonModel> callback) {
        // Unlike the two-argument overload, pinning here goes as a GET carrying activity_id,
        // topic_id and ontop.
        String url = RestApi.URL.Dynamic.DynamicTop;
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", activityID);
        // topicId is sent under the key topic_id.
        params.put("topic_id", topicId);
        params.put("ontop", ontop);
        HttpUtil.get(url, params, callback);
    }

    //社区置顶和取消置顶的操作
    public void setDynamicTop(int topicId, boolean topState) {
        sendDynamicTopState(topicId, topState, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            public void handleResult(int statusCode, CommonModel response) {
                if (response != null) {
                    ToastUtils.show(activity, response.getMsg());
                    HermesEventBus.getDefault().post(new OntopUpdateListEveBus(true, 1));
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    /**
     * Builds {list URL}/{topicID}/add_top, e.g. topicID 42 ends in /42/add_top, and sends topState
     * as the boolean is_top with PUT.
     */
    private void sendDynamicTopState(int topicID, boolean topState, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.Dynamic.GetDynamicList;
        url = url + "/" + topicID + "/add_top";
        Map<String, Object> params = new HashMap<>();
        params.put("is_top", topState);
        HttpUtil.put(url, params, callback);
    }

    //动态详情获取
    public void getDynamicDetail(String topicID) {
        fetchDynamicDetail(topicID, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            public void handleResult(int statusCode, CommonModel response) {
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    //动态详情获取
    private void fetchDynamicDetail(String topicId, HttpResponseHandler<CommonModel> callback) {
        // Same base URL as deletion and pinning, with the topic id as the last path segment,
        // fetched by GET.
        String url = RestApi.URL.Dynamic.GetDynamicList;
        url = url + "/" + topicId;
        HttpUtil.get(url, callback);
    }
}
