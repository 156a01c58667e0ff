/*
 * Groups several helpers: clearing and creating directories, extracting a zip archive into a
 * folder, looking up resource ids by name, and converting wind speed to a level for weather
 * display. UnZipFolder checks each entry's canonical path against the target folder before
 * writing, and copies entry data through PhotoUtil.copyStream.
 */
package com.calvono.huabei.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件、资源与天气工具
 */
public class FileUtil {

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are cleared first because File.delete fails on a directory that still has
            // contents. Failed deletions are not reported.
            if (file.isDirectory()) {
                clearDir(file.getPath());
            }
            file.delete();
        }
    }

    public static boolean isFolderExistOrCreateSuccess(String path) {
        File dir = new File(path);
        // Returns true if the directory already exists or was just created. A plain file at the
        // path makes both checks fail.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void mkdirs(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void deleteFileWithPath(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * 把zip解压到outPath目录
     */
    public static void UnZipFolder(String zipFile, String outPath) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            File outDir = new File(outPath);
            // Canonical paths resolve "..", "." and symbolic links, so each entry is compared by
            // where it would really land.
            String outCanonical = outDir.getCanonicalPath();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                String fileCanonical = file.getCanonicalPath();
                // Comparing against the folder plus a separator stops a sibling such as outPath +
                // "2" from passing the prefix test. An entry landing outside ends the whole
                // extraction with IOException, and entries already written stay on disk.
                if (!fileCanonical.equals(outCanonical)
                        && !fileCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parent folders are created for every file, because an archive need not list
                    // a directory entry before the files inside it.
                    mkdirs(file.getParentFile());
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // The zip stream returns -1 at the end of the current entry, so copyStream
                        // copies one entry only; getNextEntry then moves on.
                        PhotoUtil.copyStream(in, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * 按名字取资源id，如("raw", "huabei_start")；没有时为0
     */
    public static int getFieldValue(String resType, String name, Context context) {
        // getIdentifier returns 0 when no resource of that type and name exists, for example a
        // weather code with no matching weather_ drawable.
        return context.getResources().getIdentifier(name, resType, context.getPackageName());
    }

    /**
     * 天气图标代码对应的drawable名，如"14"为weather_14
     */
    public static String getWeatherIconResource(String icon) {
        return "weather_" + icon;
    }

    /**
     * 风速（公里/小时）换算为风力等级
     */
    public static int getWindLevel(int speed) {
        int[] limits = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};
        int level = 0;
        // Counts how many thresholds the speed reaches. 15 passes 1, 6 and 12 but not 20, giving
        // 3. Anything from 118 up gives 12, and anything below 1 gives 0.
        while (level < limits.length && speed >= limits[level]) {
            level++;
        }
        return level;
    }

    /**
     * 风速文字换算为风力等级：小数取整数部分，以免未达到的等级被算上；缺失或无法解析时为 "--"
     */
    public static String getWindLevel(String speed) {
        if (speed == null) {
            return "--";
        }
        try {
            // The cast drops the fraction, so "15.7" becomes 15 and then level 3. Text such as
            // "abc" or an empty string ends in the catch.
            return String.valueOf(getWindLevel((int) Double.parseDouble(speed.trim())));
        } catch (NumberFormatException e) {
            return "--";
        }
    }
}
