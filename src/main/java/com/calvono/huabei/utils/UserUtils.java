/*
 * Asks ActivityManager whether this app has a running task, or whether a service with a given
 * class name is running. Each check scans the list the system returns and matches on package or
 * class name.
 */
package com.calvono.huabei.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用与服务运行状态
 */
public class UserUtils {

    /**
     * 是否有本应用的任务（界面）在运行
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 tasks are scanned. A task counts when its root activity belongs to
        // this package.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * className为服务的完整类名
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            // The match uses the class name alone, not the package that owns the service.
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
