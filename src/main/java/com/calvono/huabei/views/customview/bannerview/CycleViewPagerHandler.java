/*
 * Plain Handler that stores a Context; callers override handleMessage to supply behaviour.
 */
package com.calvono.huabei.views.customview.bannerview;

import android.content.Context;
import android.os.Handler;

/**
 * 轮播banner消息处理
 */
public class CycleViewPagerHandler extends Handler{

    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }

}
