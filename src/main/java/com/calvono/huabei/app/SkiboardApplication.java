/*
 * Keeps the application instance in a static field as soon as the base context is attached, then
 * initializes HermesEventBus, ImageLoader, TCAgent and JPush, in that order, in onCreate.
 */
package com.calvono.huabei.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 应用入口：保存全局Context并初始化各个库
 */
public class SkiboardApplication extends Application {

    /**
     * Set in attachBaseContext, before any provider or static initializer reads it.
     */
    public static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stores the Application itself rather than base, so getContext hands out the
        // application-wide context; the field stays null until this line runs.
        mContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HermesEventBus.getDefault().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        TCAgent.init(this);
        JPushInterface.init(this);
    }
}
