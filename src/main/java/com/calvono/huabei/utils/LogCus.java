/*
 * Wraps android.util.Log so debug, warning and error output appears only when Constants.IS_DEBUG
 * is true. Where no tag is given, the tag defaults to "huabei".
 */
package com.calvono.huabei.utils;

import android.util.Log;

import com.calvono.huabei.app.Constants;

/**
 * 调试日志，只在IS_DEBUG时输出
 */
public class LogCus {

    private static final String TAG = "huabei";

    public static void d(String msg) {
        // The caller still builds the message string even when nothing is logged.
        if (Constants.IS_DEBUG) Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (Constants.IS_DEBUG) Log.d(tag, msg);
    }

    public static void d(String msg, Throwable tr) {
        if (Constants.IS_DEBUG) Log.d(TAG, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (Constants.IS_DEBUG) Log.e(tag, msg);
    }

    public static void w(String msg) {
        if (Constants.IS_DEBUG) Log.w(TAG, msg);
    }
}
