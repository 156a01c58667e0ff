package com.calvono.huabei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvono.huabei.model.WXPayCancelEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * WeChat Pay calls this back with the payment result; the paying screens get it as an event.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // Not started by WeChat: nothing to hand on.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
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
                default:
                    ToastUtils.show(this, "支付失败");
                    HermesEventBus.getDefault().post(new WXPayFailureEveBus(true));
                    break;
            }
        }
        finish();
    }
}
