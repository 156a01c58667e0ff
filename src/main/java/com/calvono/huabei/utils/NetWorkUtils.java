/*
 * Reports connectivity from ConnectivityManager's active network, and low-memory state from
 * ActivityManager. The no-argument checks use the application context from SkiboardApplication, so
 * they can run where no Context is at hand.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calvono.huabei.app.SkiboardApplication;

/**
 * 网络与内存状态
 */
public class NetWorkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and a missing active network both give null, which the callers
        // treat as disconnected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetWorkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetWorkAvailable(SkiboardApplication.getContext());
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo(SkiboardApplication.getContext());
        // Returns true only when the active network is Wi-Fi and connected. Mobile data gives
        // false even if Wi-Fi is switched on but not in use.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 系统可用内存是否已低
     */
    public static boolean isLowMemory(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // lowMemory is the system's own flag that available memory has dropped below its
        // threshold.
        return info.lowMemory;
    }
}
