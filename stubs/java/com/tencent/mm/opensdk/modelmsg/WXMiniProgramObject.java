// Stand-in for the WeChat open SDK's WXMiniProgramObject (share client; see WXAPIFactory).
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String userName;
    public String path;
    public boolean withShareTicket;
}
