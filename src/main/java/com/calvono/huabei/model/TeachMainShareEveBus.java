/*
 * Pairs a teachId with a shareUrl, both Strings, given in that order to the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 教练主页分享eventBus
 */

public class TeachMainShareEveBus implements Serializable {

    public String teachId;
    public String shareUrl;

    public TeachMainShareEveBus(String teachId, String shareUrl) {
        this.teachId = teachId;
        this.shareUrl = shareUrl;
    }
}
