/*
 * Holds app-wide settings as static fields. Loading the class creates the public Pictures
 * directory if it is missing and then reads the DEBUG_MODE manifest meta-data flag into IS_DEBUG.
 * The flag keeps its false default if that lookup throws. The nested header class keeps HTTP
 * request settings; its host and client credentials stay null until setTestMode(true) fills them.
 */
package com.calvono.huabei.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * 此处放 app使用常量
 */
public class Constants {
    public static boolean IS_DEBUG = false;
    public static float DENSITY = 1.5f;

    //保存照片的目录路径
    public static final String IMAGE_PATH = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;

    static {
        File mFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }

        //在静态代码块中加载 debug开关
        loadDebugFlag();
    }

    /**
     * 从manifest的meta-data读取 DEBUG_MODE
     */
    private static void loadDebugFlag() {
        try {

            ApplicationInfo appInfo;
            // Needs SkiboardApplication's context to be available before Constants is first
            // touched. Any exception, including a null metaData bundle, is caught below and leaves
            // IS_DEBUG unchanged.
            PackageManager pm = SkiboardApplication.getContext().getPackageManager();

            appInfo = pm.getApplicationInfo(SkiboardApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);

            IS_DEBUG = appInfo.metaData.getBoolean("DEBUG_MODE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class HEADER_INFOS {
        public static final String HEADER_CONTENT_TYPE = "application/json";
        public static String X_CLIENT_ID;
        public static String X_CLIENT_SECRET;
        public static String HOST;
        public static final String API_VERSION_NUM = "v1";

        /**
         * Passing false changes nothing, so HOST and the credentials keep whatever values they
         * already hold.
         */
        public static void setTestMode(boolean test) {
            if (test) {
                HOST = "http://192.168.9.193:10000";
                X_CLIENT_ID = "YOUR_CLIENT_ID";
                X_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
            }
        }
    }

}
