/*
 * Reports whether the websocket connection succeeded. The flag is public and is also exposed
 * through isLinkSucceed and setLinkSucceed, so it can change after construction.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 指示websocket连接成功
 */

public class WebsocketLinkSucceedEveBus implements Serializable {

    public boolean isLinkSucceed;

    public WebsocketLinkSucceedEveBus(boolean isLinkSucceed) {
        this.isLinkSucceed = isLinkSucceed;
    }

    public boolean isLinkSucceed() {
        return isLinkSucceed;
    }

    public void setLinkSucceed(boolean linkSucceed) {
        isLinkSucceed = linkSucceed;
    }

}
