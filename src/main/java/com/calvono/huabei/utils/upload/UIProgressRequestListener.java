/*
 * Moves upload progress callbacks from the thread that writes the request body onto the Android
 * main thread. Each call is packed into a ProgressModel inside a Message and sent to a Handler on
 * the main looper. That handler unpacks the message and calls onUIRequestProgress.
 */
package com.calvono.huabei.utils.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 包装处理回调，该回调方法运行在主线程中
 *
 */
public abstract class UIProgressRequestListener implements ProgressRequestListener {

    private static final int WHAT_PROGRESS = 1;

    //创建一个关联主线程的Handler
    private final Handler handler = new UIHandler(Looper.getMainLooper(), this);

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
        // Message.obtain takes a message from the shared pool, so each write does not allocate a
        // new one.
        Message message = Message.obtain();
        message.obj = new ProgressModel(bytesWritten, contentLength, done);
        message.what = WHAT_PROGRESS;
        handler.sendMessage(message);

    }

    //UI线程中进行回调
    public abstract void onUIRequestProgress(long bytesWritten, long contentLength, boolean done);


    /**
     * handler对象
     */
    static class UIHandler extends Handler {
        /**
         * The reference is weak, so queued messages do not keep the listener alive; once it is
         * collected, get() returns null and updates are dropped.
         */
        private final WeakReference<UIProgressRequestListener> listenerRef;

        public UIHandler(Looper looper, UIProgressRequestListener listener) {
            super(looper);
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PROGRESS:
                    if (listenerRef != null) {
                        UIProgressRequestListener requestListener = listenerRef.get();
                        if (requestListener != null) {
                            ProgressModel progressModel = (ProgressModel) msg.obj;
                            requestListener.onUIRequestProgress(progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }
}
