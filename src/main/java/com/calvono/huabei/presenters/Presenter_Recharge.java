/*
 * Creates recharge and teaching-payment orders on the server and hands them to a payment path.
 * Both public entry points post to the same recharge endpoint, differing in whether points or
 * amount_fen is sent, and both parse the amount with Integer.parseInt, so a non-numeric string
 * throws before any request. A recharge answered with alipay_res is stored in aliPayBean and paid
 * on a worker thread whose result returns to payHandler as a Message tagged ALI_PAY_FLAG. The
 * teaching payment has no Alipay branch.
 */
package com.calvono.huabei.presenters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.PayResult;
import com.calvono.huabei.model.PaySuccessEveBus;
import com.calvono.huabei.model.WXOrderSucEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Starts payment orders. WeChat results reach the rest of the app only as events, since this
 * presenter has no view. WXOrderSucEveBus carries the order data and is posted before
 * PaySuccessEveBus. An Alipay order is paid here: paid, it opens the receipt; otherwise
 * WXPayFailureEveBus brings up the screen's retry prompt.
 */
public class Presenter_Recharge {

    /**
     * Used for toasts, for the Alipay PayTask, and for opening the receipt and finishing the
     * screen after a paid order.
     */
    private Activity activity;

    /**
     * Message tag for the Alipay result map sent from the pay thread to payHandler.
     */
    private static final int ALI_PAY_FLAG = 110;
    /**
     * The Alipay order last made; a retry pays it again.
     */
    private WeiXinPayModel.DataBean aliPayBean;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG:
                    // msg.obj is the map returned by payV2; the unchecked cast holds because
                    // aliPay is the only sender of ALI_PAY_FLAG.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // aliPayBean still holds the order just paid, since it is replaced only by
                        // a later recharge response, so its charge order id is the right one for
                        // the receipt.
                        ToggleActivityUtils.toChargeSuccessActivity(activity, aliPayBean.getCharge_order_id());
                        activity.finish();
                    } else {
                        // Every status other than 9000 goes here, leaving this screen open.
                        HermesEventBus.getDefault().post(new WXPayFailureEveBus(true));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Presenter_Recharge(Activity activity) {
        this.activity = activity;
    }

    public void toRecharge(String points, String pay_type){

        // The res check comes first, so a response carrying both res and alipay_res takes the
        // event path and Alipay is not started; a response with neither does nothing.
        requestRecharge(points, pay_type, new DefaultHttpResponseHandler<WeiXinPayModel>() {
            @Override
            public void onSuccess(int statusCode, WeiXinPayModel data) {
                handlePayResult(statusCode, data);
            }

            public void handlePayResult(int statusCode, WeiXinPayModel data) {
                // Events are posted only when the response has a non-null res; an alipay_res is
                // paid with Alipay.
                if (data != null && data.getData() != null && data.getData().getRes() != null){
                    HermesEventBus.getDefault().post(new WXOrderSucEveBus(true, data));
                    HermesEventBus.getDefault().post(new PaySuccessEveBus(true));
                } else if (data != null && data.getData() != null && data.getData().getAlipay_res() != null){
                    // Stored before aliPay runs because the pay thread and the later handleMessage
                    // both read the order from this field.
                    aliPayBean = data.getData();
                    aliPay();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    /**
     * Pays the Alipay order last made.
     */
    public void aliPay() {
        // Set before paying so the failure event is matched to the recharge screen.
        SaveModelToSP.savePayFromWhere(2);
        // payV2 returns its result synchronously on this separate thread; passing it to payHandler
        // moves the follow-up back to the handler's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(aliPayBean.getAlipay_res(), true);
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Offline, only a toast is shown and the handler is never called, so no event is posted and
     * nothing else reacts.
     */
    private void requestRecharge(String points, String pay_type, HttpResponseHandler<WeiXinPayModel> response){

        String url = RestApi.URL.PersonalCenter.ToRecharge;
        Map<String, Object> params = new HashMap<>();

        // points must be a decimal integer string, e.g. "100" is sent as the number 100; "" or
        // "1.5" throws NumberFormatException.
        params.put("points", Integer.parseInt(points));
        params.put("pay_type", pay_type);

        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.post(url, params, response);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Same endpoint and event pair as toRecharge, but an alipay_res answer is ignored, so only the
     * res path leads anywhere.
     */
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

        // Sent under amount_fen instead of points; as in requestRecharge, a non-integer string
        // throws before the network check.
        params.put("amount_fen", Integer.parseInt(amount_fen));
        params.put("pay_type", pay_type);

        if(NetWorkUtils.isNetworkConnected()){
            HttpUtil.post(url, params, response);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }
}
