package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PaySuccessEveBus;
import com.calvono.huabei.model.WXOrderSucEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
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
 * Starts payment orders. Results reach the rest of the app only as events, since this presenter
 * has no view. WXOrderSucEveBus carries the order data and is posted before PaySuccessEveBus.
 */
public class Presenter_Recharge {

    private Activity activity;

    public Presenter_Recharge(Activity activity) {
        this.activity = activity;
    }

    public void toRecharge(String points, String pay_type){

        requestRecharge(points, pay_type, new DefaultHttpResponseHandler<WeiXinPayModel>() {
            @Override
            public void onSuccess(int statusCode, WeiXinPayModel data) {
                handlePayResult(statusCode, data);
            }

            public void handlePayResult(int statusCode, WeiXinPayModel data) {
                // Events are posted only when the response has a non-null res. A successful reply
                // without it produces no event and no toast.
                if (data != null && data.getData() != null && data.getData().getRes() != null){
                    HermesEventBus.getDefault().post(new WXOrderSucEveBus(true, data));
                    HermesEventBus.getDefault().post(new PaySuccessEveBus(true));
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void requestRecharge(String points, String pay_type, HttpResponseHandler<WeiXinPayModel> response){

        String url = RestApi.URL.PersonalCenter.ToRecharge;
        Map<String, Object> params = new HashMap<>();

        // points must be a decimal integer string, e.g. "100" is sent as 100. Otherwise
        // Integer.parseInt throws NumberFormatException before the network check runs.
        params.put("points", Integer.parseInt(points));
        params.put("pay_type", pay_type);

        // Without a network the request is skipped and only a toast is shown, so neither callback
        // ever runs.
        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.post(url, params, response);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    public void toPayForTeaching(String amount_fen, String pay_type){

        requestTeachingPayment(amount_fen, pay_type, new DefaultHttpResponseHandler<WeiXinPayModel>() {
            @Override
            public void onSuccess(int statusCode, WeiXinPayModel data) {
                handlePayResult(statusCode, data);
            }

            public void handlePayResult(int statusCode, WeiXinPayModel data) {
                if (data != null && data.getData() != null && data.getData().getRes() != null){
                    HermesEventBus.getDefault().post(new WXOrderSucEveBus(true, data));
                    HermesEventBus.getDefault().post(new PaySuccessEveBus(true));
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void requestTeachingPayment(String amount_fen, String pay_type, HttpResponseHandler<WeiXinPayModel> response){

        String url = RestApi.URL.PersonalCenter.ToRecharge;
        Map<String, Object> params = new HashMap<>();

        // Parsed the same way as points, but sent as amount_fen to the same recharge URL.
        params.put("amount_fen", Integer.parseInt(amount_fen));
        params.put("pay_type", pay_type);

        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.post(url, params, response);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }
}
