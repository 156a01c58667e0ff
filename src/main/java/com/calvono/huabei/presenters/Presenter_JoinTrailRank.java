/*
 * Joins the current user to the trail ranking by sending a POST to the join endpoint with page
 * fixed at 1. A successful response with data broadcasts JoinRankSuccessEveBus(true) through
 * HermesEventBus and shows the server message. It then writes the returned user points into the
 * stored logged-in user through LoginManager.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.JoinRankSuccessEveBus;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_JoinTrailRank {

    /**
     * Used for toasts and for LoginManager's reads and writes of the logged-in user.
     */
    private Activity activity;

    public Presenter_JoinTrailRank(Activity activity) {
        this.activity = activity;
    }

    //加入排行榜
    public void joinRank() {
        requestJoinRank(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleJoinRank(statusCode, (NewMessCountModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // A null error shows nothing, and a non-null one shows its message.
                if (error != null)
                    ToastUtils.show(activity, error.getMsg());
            }



            void handleJoinRank(int statusCode, NewMessCountModel model) {
                // A null model or null data skips the event, the toast and the points update
                // together.
                if (null != model && null != model.getData()) {
                    HermesEventBus.getDefault().post(new JoinRankSuccessEveBus(true));
                    ToastUtils.show(activity, model.getMsg());
                    // The stored user is read, changed and saved in that order, so only its points
                    // change and its other fields are kept.
                    PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(activity);
                    userLogined.setPoints(model.getData().getUser_points());
                    LoginManager.saveUserLogined(activity, userLogined);
                }
            }
        });
    }

    private void requestJoinRank(HttpResponseHandler<NewMessCountModel> responseHandler) {
        String url = RestApi.URL.Trail.JoinTrailRank;
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        HttpUtil.post(url, params, responseHandler);
    }


}
