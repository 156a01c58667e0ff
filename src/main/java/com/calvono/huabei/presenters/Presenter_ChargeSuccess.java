/*
 * After a recharge, loads the charge order by id and shows it through the view. It then copies the
 * order's user_points into the locally stored logged-in user, so the saved balance matches the
 * server.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.ChargeSuccessModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ChargeSuccess;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;

public class Presenter_ChargeSuccess {

    private Activity activity;
    private Inter_ChargeSuccess view;

    public Presenter_ChargeSuccess(Activity activity, Inter_ChargeSuccess view) {
        this.activity = activity;
        this.view = view;
    }

    //充值成功之后的回调
    public void reCallBack(int orderId) {
        fetchRechargeInfo(orderId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (ChargeSuccessModel) response);
            }

            public void handleResult(int statusCode, ChargeSuccessModel response) {
                // Body, data and charge order must all be non-null; otherwise nothing is shown and
                // the stored user is left untouched. The order of steps is display, then read the
                // saved user, set points to user_points, and save it back.
                if (response != null && response.getData() != null && response.getData().getCharge_order() != null) {
                    view.showData(response.getData().getCharge_order());
                    //需要存储当前的用户信息
                    PersonalCenterInfo.DataBean.UserBean userInfo = LoginManager.getUserLogined(activity);
                    //修改钱
                    userInfo.setPoints(response.getData().getCharge_order().getUser_points());
                    //存储新的金钱
                    LoginManager.saveUserLogined(activity, userInfo);
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // Failure only shows a toast; the stored points stay as they were.
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    //获取充值完成之后的信息
    private void fetchRechargeInfo(int orderId, HttpResponseHandler<ChargeSuccessModel> callback) {
        String url = RestApi.URL.PersonalCenter.ToRecharge;
        // Builds ToRecharge/{orderId}, e.g. orderId 15 gives the constant followed by /15, fetched
        // with GET.
        url = url + "/" + String.valueOf(orderId);
        HttpUtil.get(url, callback);
    }
}
