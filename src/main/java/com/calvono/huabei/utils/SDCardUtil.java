/*
 * Builds log file paths under the app root folder on external storage, appends timestamped log
 * lines to them, and reports whether external storage is mounted and how much space it has. The
 * path fields are computed once when the class loads, so the date in each cache log name is the
 * load day rather than the write day. Writing happens only when BaseConstants.IS_OFFLINE is true.
 */
package com.calvono.huabei.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.calvono.huabei.contants.BaseConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SDCardUtil {
    /**
     * Default target of saveLogToLocal when no specifyPath is given.
     */
    private static String logPath = getSDCardPath() + "kp_myself_log/kp_log.log";
    public static String pull_log_path = getSDCardPath() + "kp_myself_log/kp_pull_log.log";

    /**
     * Must stay declared above nowDateStr, because static fields initialize in text order;
     * otherwise formatYmd would see md as null, swallow the exception and return an empty string.
     */
    public static SimpleDateFormat md = new SimpleDateFormat("MM-dd");

    /**
     * Holds month and day only, so a load on 03-15 of any year gives the same file suffix.
     */
    public static String nowDateStr = formatYmd(System.currentTimeMillis());
    public static String track_path = getSDCardPath() + "cache/track_log_" + nowDateStr + ".log";
    public static String gaode_track_path = getSDCardPath() + "cache/gaode_track_log_" + nowDateStr + ".log";
    public static String getui_path = getSDCardPath() + "cache/getui_log_" + nowDateStr + ".log";

    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取应用根目录路径，sd card不存在时返回null
     *
     * @return
     */
    public static String getSDCardPath() {
        String path = null;
        // sd card存在
        if (isSDCardExist()) {
            path = BaseConstants.APP_ROOT_FOLDER + File.separator;
        }
        return path;
    }

    public static synchronized boolean saveLogToLocal(String log) {
        return saveLogToLocal(log, null);
    }

    /**
     * static synchronized locks on the class, so concurrent callers append their whole lines one
     * at a time.
     */
    public static synchronized boolean saveLogToLocal(String log, String specifyPath) {
        boolean flag = true;
        try {

            if (BaseConstants.IS_OFFLINE) {

                Date now = new Date();
                // Each entry is "yy-MM-dd HH:mm:ss", then two spaces, the message and CRLF.
                String newZone = logTimeFormat.format(now) + "  " + log + "\r\n";

                // The parent directory is everything before the last slash; a specifyPath without
                // a slash makes substring(0, -1) throw StringIndexOutOfBoundsException, which is
                // not caught here.
                int subIndex = TextUtils.isEmpty(specifyPath) ? logPath.lastIndexOf("/") : specifyPath.lastIndexOf("/");
                String basePath = (TextUtils.isEmpty(specifyPath) ? logPath : specifyPath).substring(0, subIndex);
                File dir = new File(basePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                //进行追加方式写入

                File logFile = new File(TextUtils.isEmpty(specifyPath) ? logPath : specifyPath);

                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // The true argument opens the file in append mode, so earlier entries are kept.
                FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                if (fileOutputStream != null) {
                    try {
                        // getBytes uses the platform default charset.
                        fileOutputStream.write(newZone.getBytes());
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        // Returns true also when IS_OFFLINE is false and nothing was written; false only follows
        // an I/O failure.
        return flag;
    }

    /**
     * 格式化time  只取mm-dd 格式
     */
    public static String formatYmd(long time) {
        Date oldTime = new Date(time);
        String str = "";
        try {
            str = md.format(oldTime);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Declared below the other statics but read only inside saveLogToLocal, and class
     * initialization has set it by the time any static method runs.
     */
    private static SimpleDateFormat logTimeFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    public static boolean isSDCardExist() {
        // Performs the same mounted check as hasSDCard.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取SD卡的剩余空间
     *
     * @return 剩余空间，单位为M
     */
    public static long getSDFreeSize() {
        File path = Environment.getExternalStorageDirectory();//取得sdcard文件路径
        StatFs statfs = new StatFs(path.getPath());
        long blocSize = statfs.getBlockSize();//获取block的SIZE
        long availaBlock = statfs.getAvailableBlocks();//获取BLOCK数量
        // blocSize is a long, so the product is computed in 64 bits; 4096-byte blocks × 262144
        // available gives 1073741824 bytes, reported as 1024.
        long sd_Free_Size = blocSize * availaBlock;// 空闲空间大小
        // Integer division truncates, so less than one megabyte free reports 0.
        return sd_Free_Size / 1024 / 1024;//单位为M
    }

    /**
     * 获取SD卡的总容量
     *
     * @return
     */
    public static long getSDAllSize() {
        File path = Environment.getExternalStorageDirectory();//取得sdcard文件路径
        StatFs statfs = new StatFs(path.getPath());
        long blocSize = statfs.getBlockSize();//获取block的SIZE
        // Uses the same units and truncation as getSDFreeSize.
        long sd_All_Size = blocSize * statfs.getBlockCount(); // SD卡大小
        return sd_All_Size / 1024 / 1024;//单位为M
    }

}
