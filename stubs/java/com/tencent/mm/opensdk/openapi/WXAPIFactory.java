// Stand-in for the WeChat open SDK's WXAPIFactory. WeChat Pay is billing, and the served SDK only hands requests to
// the WeChat app, which isn't here. This one plays that app's part: a pay request is answered by starting the
// app's <package>.wxapi.WXPayEntryActivity with the result, as WeChat does: paid (ERR_OK) when the payment
// providers' stand-in says a test has paid the prepayid's trade, else unpaid (ERR_COMM). Share requests go
// nowhere (sendReq answers false), as with no WeChat installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import stubs.PayProvider;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WeChatStandIn(context);
    }
}

class WeChatStandIn implements IWXAPI {
    private static final String COMMAND = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    private final Context context;

    WeChatStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        final String trade = ((PayReq) req).prepayId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent result = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX)
                        .putExtra(ERR_CODE, PayProvider.paid(trade) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(result);
                    }
                });
            }
        }).start();
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        final int command = intent.getIntExtra(COMMAND, 0);
        if (command == 0) {
            return false;
        }
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return command;
            }
        };
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        handler.onResp(resp);
        return true;
    }
}
