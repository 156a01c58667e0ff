/*
 * Receives the WeChat Pay result through the inherited onCreate, which creates the SDK handle and
 * passes the launching intent to handleIntent. onResp turns the response's error code into a toast
 * and one of three bus events, then closes the screen. A request from WeChat does nothing here.
 */
package com.calvono.huabei.wxapi;

import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * WeChat Pay calls this back with the payment result; the paying screens get it as an event.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type post nothing but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.show(this, "支付成功");
                    HermesEventBus.getDefault().post(new WXPaySuccessEveBus(true));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show(this, "支付已取消");
                    HermesEventBus.getDefault().post(new WXPayCancelEveBus(true));
                    break;
                // Any code other than success or user cancel counts as a failure, including the
                // SDK's own error codes.
                default:
                    ToastUtils.show(this, "支付失败");
                    HermesEventBus.getDefault().post(new WXPayFailureEveBus(true));
                    break;
            }
        }
        finish();
    }
}
