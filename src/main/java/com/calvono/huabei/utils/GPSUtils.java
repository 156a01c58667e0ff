/*
 * Wraps several location checks: whether the GPS provider is on, the straight-line distance
 * between two coordinates, and the private folder that holds track point files. isServiceRunning
 * only forwards to UserUtils.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;

/**
 * GPS工具
 */
public class GPSUtils {

    public static boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isServiceRunning(Context context, String className) {
        return UserUtils.isServiceRunning(context, className);
    }

    /**
     * 轨迹点文件所在目录（不存在时创建）
     */
    public static String getGpsPath(Context context) {
        File dir = new File(context.getFilesDir(), "gps");
        // The folder is created on every call so callers can write into the returned path at once;
        // an existing folder is left as is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 两点间距离，单位米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes the distance in metres to results[0]; extra array slots would
        // receive bearings. The float is widened to double here.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
