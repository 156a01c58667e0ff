/*
 * Turns each message into an uploadNext call with a running counter. clearCurrentIndex restarts
 * the sequence, and the second constructor binds the handler to a given Looper instead of the
 * current thread's.
 */
package com.calvono.huabei.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 逐个上传：每收到一条消息通知监听者上传下一个（下标从0开始）
 */
public class UploadImgsHandler extends Handler {

    private UploadNextListener listener;
    private int currentIndex = 0;

    public UploadImgsHandler(UploadNextListener listener) {
        this.listener = listener;
    }

    public UploadImgsHandler(UploadNextListener listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    /**
     * 重新从第一个开始
     */
    public void clearCurrentIndex() {
        currentIndex = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message content is ignored; after clearCurrentIndex the next message passes 0 again.
        listener.uploadNext(currentIndex++);
    }

    public interface UploadNextListener {
        void uploadNext(int currentIndex);
    }
}
