/*
 * Serializable holder pairing an int match id with a share URL string, both set in a single
 * constructor call.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 分享某张图片去比赛 的事件
 */

public class SharePhotoMatchEveBus implements Serializable {
    public int matchId;// 赛事id
    public String shareUrl;// 分享的Url

    public SharePhotoMatchEveBus(int matchId, String shareUrl) {
        this.matchId = matchId;
        this.shareUrl = shareUrl;
    }
}
