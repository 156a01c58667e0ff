// Stand-in for the WeChat open SDK's BaseReq (billing and sign-in client; see WXAPIFactory).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
