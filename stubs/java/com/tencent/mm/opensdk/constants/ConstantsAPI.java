// Stand-in for the WeChat open SDK's ConstantsAPI (billing and sign-in client; see WXAPIFactory).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WX = 5;
}
