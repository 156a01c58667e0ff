package com.calvono.huabei.contants;

import android.os.Environment;

import java.io.File;

/**
 * 基础常量
 */
public class BaseConstants {
    //app在存储卡上的根目录
    public static final String APP_ROOT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "huabei";
    //为true时日志写入本地文件
    public static boolean IS_OFFLINE = false;
}
