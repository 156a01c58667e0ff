/*
 * Loads hot topics and reminder counts for a dynamic-list screen, and pins or unpins a dynamic.
 * Each public method sends a GET or PUT through HttpUtil, with no connectivity check, using an
 * anonymous handler. Data is passed to the Inter_MainDynamic view, and failures appear as toasts
 * on the Activity. Pinning also posts UpdateDyTypeEveBus so other listeners can refresh.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.model.UpdateDyTypeEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainDynamic;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 功能： 动态列表
 */
public class Presenter_MainDynamic {

    private Activity activity;
    private Inter_MainDynamic view;

    public Presenter_MainDynamic(Activity activity, Inter_MainDynamic view) {

        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取热门话题
     */
    public void getTopic() {

        requestTopics(new DefaultHttpResponseHandler<StorySubModel>() {

            @Override
            public void onSuccess(int requestId, StorySubModel topicModel) {
                handleTopicResult(requestId, topicModel);

            }

            public void handleTopicResult(int requestId, StorySubModel topicModel) {

                // When the model or its data is null, showTopicList is not called and nothing is
                // shown.
                if (topicModel != null && topicModel.getData() != null) {
                    view.showTopicList(topicModel.getData());
                }
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });

    }

    /**
     * 获取热门话题请求
     *
     * @param callBack handler
     */
    private void requestTopics(HttpResponseHandler<StorySubModel> callBack) {

        String url = RestApi.URL.Dynamic.GetHotTopic;

        HttpUtil.get(url, callBack);

    }

    /**
     * 置顶某个动态
     */
    public void setDynamicTop(int dyId, boolean isTop, final String dynamicType) {

        // dynamicType is final so the success handler can put it into the event.
        requestSetDynamicTop(dyId, isTop, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int requestId, CommonModel commonModel) {
                handleSetTopResult(requestId, commonModel);

            }

            public void handleSetTopResult(int requestId, CommonModel commonModel) {

                // The toast and event happen only for a non-null model. The event always carries 1
                // and the dynamicType given by the caller.
                if (commonModel != null) {

                    ToastUtils.show(activity, commonModel.getMsg());

                    //其他界面的刷新数据
                    HermesEventBus.getDefault().post(new UpdateDyTypeEveBus(1, dynamicType));
                }
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 设置动态置顶请求
     *
     * @param callBack handler
     */
    private void requestSetDynamicTop(int dyId, boolean isTop, HttpResponseHandler<CommonModel> callBack) {

        // For example, dyId 15 gives GetDynamicList + "/15/add_top". isTop travels in the PUT
        // body, so the same endpoint serves both values.
        String url = RestApi.URL.Dynamic.GetDynamicList + "/" + dyId + "/add_top";

        Map<String, Object> params = new HashMap<>();
        params.put("is_top", isTop);

        HttpUtil.put(url, params, callBack);
    }

    /**
     * 获取提醒数量
     */
    public void getReminds() {
        requestReminds(new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int requestId, NewMessCountModel newMessCountModel) {
                handleRemindResult(requestId, newMessCountModel);
            }

            public void handleRemindResult(int requestId, NewMessCountModel newMessCountModel) {

                // Same null guard as the topic result: without data, showRemindData is not called.
                if (newMessCountModel != null && newMessCountModel.getData() != null) {
                    view.showRemindData(newMessCountModel.getData());
                }
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    /**
     * 获取提醒数量请求
     *
     * @param callBack handler
     */
    private void requestReminds(HttpResponseHandler<NewMessCountModel> callBack) {
        String url = RestApi.URL.Dynamic.GetRemindCount;
        HttpUtil.get(url, callBack);
    }

}
