/*
 * Turns each received message into a downloadNext call carrying a running counter.
 */
package com.calvono.huabei.handler;

import android.os.Handler;
import android.os.Message;

/**
 * 逐个下载：每收到一条消息通知监听者下载下一个（下标从0开始）
 */
public class DownloadImgsHandler extends Handler {

    private DownloadNextListener listener;
    private int index = 0;

    public DownloadImgsHandler(DownloadNextListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Post-increment passes 0 for the first message, then 1, 2 and so on; the message's what
        // and data are ignored.
        listener.downloadNext(index++);
    }

    public interface DownloadNextListener {
        void downloadNext(int index);
    }
}
