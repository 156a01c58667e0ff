/*
 * Reports this app's or another installed package's version through PackageManager, plus the
 * device model and Android release string. Lookup failures become 0 or an empty string instead of
 * exceptions.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calvono.huabei.app.SkiboardApplication;

/**
 * 设备与版本信息
 */
public class TDeviceUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package record. An unknown package yields null,
            // which the callers turn into 0 or an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersionCode(String packageName) {
        try {
            // Looks up any installed package by name through the application context; 0 means no
            // such package is installed.
            return SkiboardApplication.getContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    //手机型号
    public static String getMobileType() {
        return Build.MODEL;
    }

    //系统版本
    public static String getOSVer() {
        return Build.VERSION.RELEASE;
    }
}
