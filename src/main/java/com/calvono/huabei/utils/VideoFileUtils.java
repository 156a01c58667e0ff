/*
 * Static helpers for file size, MIME type, extension, deletion, text reading, free external
 * storage, video duration and a shared progress dialog. The File and String overloads of size,
 * deletion and reading funnel into one implementation each. showProgress and hideProgress share
 * the static mProgressDialog, so a dialog shown by one call is the one the other dismisses.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.StatFs;
import android.view.Window;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLConnection;

public class VideoFileUtils {

    /**
     * The dialog is created with the activity and theme passed, and reused while the same activity
     * calls again. A call from another activity creates a new dialog for that activity.
     */
    public static ProgressDialog mProgressDialog;
    /**
     * 定义GB的计算常量
     */
    public static final double GB = 1024 * 1024 * 1024;
    /**
     * 定义MB的计算常量
     */
    public static final double MB = 1024 * 1024;
    /**
     * 定义KB的计算常量
     */
    public static final double KB = 1024;

    /**
     * 获取文件大小
     *
     * @param filePath
     * @return 长度
     */
    public static long getFileSize(String filePath) {
        long size;
        try {
            File file = new File(filePath);
            size = file.length();
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        // A size that fails to compute, or comes back negative, is reported as 0.
        return size < 0 ? 0 : size;
    }

    /**
     * 获取文件对象的大小
     *
     * @param file 文件
     * @return 长度
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file != null)
            size = file.length();
        return size;
    }

    /**
     * 文件类型
     * 得到指定文件名
     *
     * @param fileName
     * @param defaultType
     * @return
     */
    public static String getFileType(String fileName, String defaultType) {
        // Looks up the MIME type from the name's extension through the JDK's file name map; an
        // unknown extension gives the caller's default.
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        if (null == type) {
            type = defaultType;
        }
        return type;
    }

    /**
     * 文件类型
     * 得到指定文件名
     *
     * @param fileName
     * @return
     */
    public static String getFileType(String fileName) {
        // Unknown types fall back to the generic binary type "application/octet-stream".
        return getFileType(fileName, "application/octet-stream");
    }

    /**
     * 得到文件扩展名
     *
     * @param fileName 文件带扩展名的名称
     * @return 扩展名
     */
    public static String getFileExtension(String fileName) {
        String ext = "";
        if (null == fileName)
            return ext;
        int index = fileName.lastIndexOf(".");
        // A name ending in a dot or lacking one gives "", and the result is lowercased, e.g.
        // "clip.MP4" gives "mp4".
        if (index >= 0 && index < fileName.length() - 1) {
            ext = fileName.substring(index + 1);
        }
        //小写
        ext = ext.toLowerCase();
        return ext;
    }

    /**
     * 删除文件，文件夹不删除
     *
     * @param file 文件
     * @return 是否成功
     */
    public static boolean deleteFile(File file) {
        // Returns false without deleting for a missing path or a directory; only regular files are
        // removed.
        if (file == null || !file.exists())
            return false;
        if (file.isDirectory()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * 递归删除目录及其内容
     *
     * @param dir 目录
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists())
            return;
        // Deletes depth-first, emptying each subdirectory before deleting it and the parent, since
        // a non-empty directory cannot be deleted.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
            dir.delete();
        }
    }

    /**
     * 递归删除文件夹及其内容
     *
     * @param dir 路径
     */
    public static void deleteDir(String dir) {
        if (dir == null || dir.length() <= 0)
            return;
        File f = new File(dir);
        deleteDir(f);
    }

    /**
     * 删除文件
     *
     * @return 是否成功
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() <= 0)
            return false;
        File f = new File(path);
        return deleteFile(f);
    }

    /**
     * 读取文件内容
     *
     * @param file       文件
     * @param fileCoding 文件编码
     * @return 内容
     */
    public static String readFile(File file, String fileCoding) {
        // Lines are rejoined with "\r\n" between them, whatever line endings the file used; a
        // missing path or a directory gives "".
        StringBuilder sBuild = new StringBuilder("");
        if (file == null || !file.isFile())
            return sBuild.toString();
        String line = null;
        BufferedReader reader = null;
        try {
            InputStreamReader isReader = new InputStreamReader(
                    new FileInputStream(file), fileCoding);
            reader = new BufferedReader(isReader);
            while ((line = reader.readLine()) != null) {
                if (!sBuild.toString().equals("")) {
                    sBuild.append("\r\n");
                }
                sBuild.append(line);
            }
            reader.close();
            return sBuild.toString();
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers see a RuntimeException instead of an
            // IOException.
            throw new RuntimeException(
                    "IOException occurred. ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    throw new RuntimeException(
                            "IOException occurred. ", e);
                }
            }
        }
    }

    /**
     * 读取文件内容
     *
     * @param filePath   文件路径
     * @param fileCoding 文件编码
     * @return 内容
     */
    public static String readFile(String filePath, String fileCoding) {
        File aFile = new File(filePath);
        return readFile(aFile, fileCoding);
    }

    /**
     * 以utf-8编码读取文件内容
     *
     * @param path 文件
     * @return 内容
     */
    public static String readFile(File path) {
        return readFile(path, "utf-8");
    }

    /**
     * sd卡如果存在 返回可用空间（MB），否则返回0
     *
     * @return
     */
    public static double showFileAvailable() {
        if (Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Free space is available blocks times block size in megabytes, e.g. 262144 blocks of
            // 4096 bytes gives 1024.0; an unmounted card gives 0.
            double allAvailableSpace = (double) availCount * blockSize / (double) MB;//MB
            return allAvailableSpace;
        }
        return 0;
    }

    /**
     * 获取视频的时长
     *
     * @param path
     * @return
     */
    public static int getVideoDuration(String path) {
        // Returns the duration metadata in milliseconds; a blank path or an unreadable source
        // gives 0.
        int duration = 0;
        if (!StringUtils.isBlank(path)) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(path);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // The retriever is released on both the failure and the success path before
                // returning.
                releaseRetriever(mmr);
                return duration;
            }
            String ti = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            releaseRetriever(mmr);
            if (StringUtils.isBlank(ti)) {
                LogCus.d("视频长度未获取到，其路径为>>>" + path);
                // Missing duration metadata is treated as 1000, so such a video reports one second
                // rather than 0.
                ti = "1000";
            }
            LogCus.d("视频时长为" + ti);
            try {
                duration = Integer.parseInt(ti);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProgressDialog showProgress(Activity activity, String title, String message) {
        // Passing -1 means the platform default theme, because showProgress only applies a theme
        // greater than 0.
        return showProgress(activity, title, message, -1);
    }

    public static ProgressDialog showProgress(Activity activity, String title, String message, int theme) {
        if (mProgressDialog != null && mProgressDialog.getOwnerActivity() != activity) {
            Activity owner = mProgressDialog.getOwnerActivity();
            // The old dialog is dismissed only when it is showing and its activity is still alive;
            // the reference is dropped either way so a new dialog is built for the caller.
            if (mProgressDialog.isShowing() && owner != null && !owner.isFinishing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(activity, theme);
            } else {
                mProgressDialog = new ProgressDialog(activity);
            }
            mProgressDialog.setOwnerActivity(activity);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }
        // An empty title leaves any earlier title on a reused dialog, while the message is always
        // replaced.
        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * Only dismisses; the dialog is kept so the next showProgress from the same activity reuses
     * it.
     */
    public static void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
