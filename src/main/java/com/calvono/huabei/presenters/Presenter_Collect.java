/*
 * Adds or removes an activity favorite and reports the outcome to an OnlyShowInter view. toCollect
 * passes the wanted state to requestCollect, which picks a POST to the favorite endpoint or a
 * DELETE to its cancel_favorite subpath. On success the view's successShow receives the same flag;
 * on failure the server message is toasted through the Activity.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.OnlyShowInter;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏，取消收藏
 */

public class Presenter_Collect {
    private Activity activity;
    private OnlyShowInter view;

    public Presenter_Collect(Activity activity, OnlyShowInter view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * collect is true to add a favorite and false to remove it; the same flag is echoed to
     * successShow, so the view learns which state now holds.
     */
    public void toCollect(int id,boolean collect){
        requestCollect(id, collect, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onCollectResult(requestCode, result);
            }

            public void onCollectResult(int requestCode, CommonModel result) {
                view.successShow(collect);
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 活动收藏/取消收藏
     */
    private void requestCollect(int activityId, boolean isCollect,
                                 HttpResponseHandler<CommonModel> callback) {
        Map<String, Object> params = new HashMap<>();
        String url ;
        // The type is fixed to "Activity", so this presenter only targets activities; the id goes
        // as favorite_able_id in both branches.
        params.put("favorite_able_type", "Activity");
        params.put("favorite_able_id", activityId);
        // Both branches call HttpUtil directly without a connectivity check.
        if (isCollect) {
            //  收藏
            url = RestApi.URL.HomePage.ActivityCollect;
            HttpUtil.post(url, params, callback);
        } else {// 取消收藏
            // Removal uses the collect URL followed by /cancel_favorite with the same two
            // parameters, sent as a DELETE.
            url = RestApi.URL.HomePage.ActivityCollect + "/cancel_favorite";
            HttpUtil.delete(url,params, callback);
        }
    }

}
