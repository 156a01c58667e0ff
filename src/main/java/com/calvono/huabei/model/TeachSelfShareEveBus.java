/*
 * Same shape as TeachMainShareEveBus, teachId then shareUrl, but a separate type, so the two can
 * be told apart.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 教练个人主页分享eventBus
 */

public class TeachSelfShareEveBus implements Serializable {

    public String teachId;
    public String shareUrl;

    public TeachSelfShareEveBus(String teachId, String shareUrl) {
        this.teachId = teachId;
        this.shareUrl = shareUrl;
    }
}
