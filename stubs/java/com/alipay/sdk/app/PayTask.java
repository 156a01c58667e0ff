// Stand-in for Alipay's PayTask. Alipay is billing, and the served SDK would reach Alipay's servers. payV2 blocks, as
// the SDK's does, while it asks the payment providers' stand-in about the order's trade (out_trade_no): resultStatus
// "9000" when a test has paid it, else "4000" (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import stubs.PayProvider;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid = PayProvider.paid(Uri.parse("pay://order?" + orderInfo).getQueryParameter("out_trade_no"));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "订单支付失败");
        return result;
    }
}
