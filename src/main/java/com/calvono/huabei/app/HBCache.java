/*
 * Manages a tree of cache directories under the public external Android directory and builds file
 * names inside them. initCacheDir must run first: it records the Android directory, then creates
 * each DirType folder in enum order, storing each created path in dirPathMap under its folder
 * name. A child whose parent path is not yet known is queued in pendingDirTypes and retried after
 * the first pass. Path lookups read only that map, so before initialization they fall back to
 * StringUtils.empty(). File names join the prefix "hb", a hash code and an optional suffix from
 * FileType.
 */
package com.calvono.huabei.app;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.FileUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.SDCardUtil;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 文件管理类
 * 需要在应用打开后初始化一次 [需为顶级文件夹设置父文件夹地址]
 * {@link #initCacheDir}
 * 可调用{@link #getHBCacheDirThisType(DirType)}、{@link #getFileNameWithPath(DirType, String, FileType)}获得各类文件
 */

public class HBCache {

    private static final String TAG = HBCache.class.getSimpleName();
    //应用文件夹
    private static final String ROOT_DIR_NAME = "hb_cache";
    //视频保存路径
    private static final String VIDEO_DIR_NAME = "video_cache";
    //图片保存路径
    private static final String IMAGE_DIR_NAME = "image_cache";
    //素材保存路径
    private static final String MATERIAL_DIR_NAME = "material_cache";
    //语音录取
    private static final String SPEECH_DIR_NAME = "speech_cache";
    //图片裁切
    private static final String VIDEO_PIC_CUT_DIR_NAME = "video_pic_cut_cache";
    //视频合成
    private static final String VIDEO_PRODUCT_DIR_NAME = "video_product_cache";
    //GPX轨迹 保存
    private static final String GPX_DIR_NAME = "cache_track_gpx";

    //所有文件名前缀
    private static final String FILE_NAME_PREFIX = "hb";

    private static String cacheDir;

    //不使用
    private static String unusedPath;

    private static String androidDir;//Android根目录

    /**
     * Keyed by DirType.dirName(). Each value is the full folder path ending in a separator,
     * because joinPaths appends one after every part.
     */
    private static ConcurrentHashMap<String, String> dirPathMap = new ConcurrentHashMap<>(); //各个文件夹的路径 map

    /**
     * Entries are only added, never removed, so each later initCacheDir call retries every type
     * ever queued.
     */
    private static CopyOnWriteArrayList<DirType> pendingDirTypes = new CopyOnWriteArrayList<>();//初始化时父路径还未初始化完成的DirType

    private static boolean initialized = false; //是否初始化完成


    /**
     * 根据 类型、url、文件类型获得文件名 包含文件路径
     *
     * @param cacheType
     * @param url
     * @param fileType
     * @return
     */
    public static String getFileNameWithPath(DirType cacheType, @NonNull String url, FileType fileType) {

        // When the type has no recorded path, the result is just a separator plus the name; a
        // blank url makes the name part StringUtils.empty().
        String fileNameWithPath = getHBCacheDirThisType(cacheType) + File.separator
                + generateNameFromUrl(url, fileType);

        return fileNameWithPath;

    }

    /**
     * 根据url和文件类型生成文件名
     *
     * @param fileUrl
     * @param fileType
     * @return
     */
    public static String generateNameFromUrl(@Nullable String fileUrl, FileType fileType) {
        if (StringUtils.isBlank(fileUrl)) {
            return StringUtils.empty();
        }

        // String.hashCode can be negative, e.g. a url hashing to -42 with PNG gives "hb-42.png".
        // Different urls with the same hash map to the same file name.
        return FILE_NAME_PREFIX + fileUrl.hashCode()
                + fileType.suffix();
    }


    /**
     * 根据url生成带后缀的文件名
     *
     * @param fileUrl
     * @return
     */
    public static String generateNameWithSuffixFromUrl(@Nullable String fileUrl) {
        if (StringUtils.isBlank(fileUrl)) {
            return StringUtils.empty();
        }

        // The suffix comes from the MIME type guessed from the url's extension. An unknown or
        // unmapped type gives StringUtils.empty(), so the name then has no extension.
        String suffix = FileType.getSuffixFromUrl(fileUrl);

        return FILE_NAME_PREFIX + fileUrl.hashCode()
                + suffix;
    }


    /**
     * 根据hashcode生成文件名
     *
     * @param hashCode
     * @return
     */
    public static String generateNameFromHashcode(int hashCode) {
        return FILE_NAME_PREFIX + hashCode;
    }

    /**
     * 根据对象生成文件名
     *
     * @param obj
     * @return
     */
    public static String generateNameFromObj(Object obj) {
        return FILE_NAME_PREFIX + obj.hashCode();
    }


    /****************************************************** 获得路径 ****************************************************************/
    /**
     * 获取某个类型文件的路径
     *
     * @param type
     * @return
     */
    @Nullable
    public static String getHBCacheDirThisType(DirType type) {
        // Only types whose folder was actually created are in the map, so a failed or
        // still-pending type also yields StringUtils.empty().
        if (type == null
                || !dirPathMap.containsKey(type.dirName())) {
            return StringUtils.empty();
        }
        return dirPathMap.get(type.dirName());
    }

    /****************************************************** 清除各个文件夹 ****************************************************************/
    /**
     * 清除某个类型缓存[已经是清除文件夹下的所有文件]
     *
     * @param type
     */
    public static void clearCacheThisDir(final DirType type) {
        // Clearing runs on a new thread, so this returns before any file is deleted. An unmapped
        // type passes StringUtils.empty() to FileUtil.clearDir.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.clearDir(getHBCacheDirThisType(type));
            }
        }).start();
    }

    public static void clearCacheThisPath(@NonNull final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.clearDir(path);
            }
        }).start();
    }

    /****************************************************** 初始化 ****************************************************************/
    /**
     * 初始化各缓存文件夹，SD卡不可用时提示
     *
     * @param context
     */
    public static void initCacheDir(Context context) {

        // Without external storage only a toast is shown and nothing is recorded, so every later
        // lookup stays empty.
        if (!SDCardUtil.isSDCardExist()) {
            ToastUtils.show(context, ResourceUtils.getString(R.string.check_memory_is_ok));
            return;
        }

        File android = Environment.getExternalStoragePublicDirectory("Android");
        androidDir = android.getAbsolutePath();

        initialized = true;

        // values() lists ROOT first and each parent before its children (VIDEO before PRODUCT,
        // IMAGE before VIDEOPICCUT). So in one pass a parent's path is already in the map unless
        // its own creation failed.
        DirType[] enums = DirType.values();
        for (DirType dirType : enums) {
            createDirOfType(dirType);
        }

        // CopyOnWriteArrayList iterates over a snapshot, so types queued again during this loop
        // are not retried until the next initCacheDir call.
        for (DirType dirType : pendingDirTypes) {
            createDirOfType(dirType);
        }
    }


    /**
     * 给定类型调用创建文件夹
     *
     * @param type 文件夹类型
     */
    private static void createDirOfType(DirType type) {
        String partentPath = "";

        // ROOT's parent is the recorded androidDir rather than another DirType, so parentDirType()
        // is only called for the other types.
        if (type == DirType.ROOT) {
            if (StringUtils.isBlank(androidDir)) {
                throw new IllegalArgumentException("请先初始化根目录，也就是先调用 ROOT_DIR = androidDir.getAbsolutePath(); ");
            }
            partentPath = androidDir;
        } else {
            // The parent's full path is present only if that parent was created earlier. Otherwise
            // it is null and the check below queues this type.
            partentPath = dirPathMap.get(type.parentDirType().dirName());
        }

        LogCus.d("父路径>>>" + partentPath);
        //父路径尚未创建时先记下，稍后再创建
        if (StringUtils.isBlank(partentPath) || !partentPath.contains(androidDir)) {
            //防止使用时发生闪退
            pendingDirTypes.add(type);
            // Returning here leaves the type out of dirPathMap, so lookups for it return
            // StringUtils.empty() until a retry succeeds.
            return;
        }

        String fullDirPath = "";

        fullDirPath = joinPaths(partentPath, type.dirName());

        boolean successCreateDir;
        successCreateDir = FileUtil.isFolderExistOrCreateSuccess(fullDirPath);

        // On failure the type is neither mapped nor queued, so its children find no parent path
        // and get queued as pending.
        if (!successCreateDir) {
            LogCus.d("初始化文件夹失败" + fullDirPath);
            return;
        }

        dirPathMap.put(type.dirName(), fullDirPath);
    }

    /**
     * Appends a separator after every part, e.g. "/a/Android" and "hb_cache" give
     * "/a/Android/hb_cache/". Parts are not trimmed, so a part already ending in a separator keeps
     * it as well.
     */
    private static String joinPaths(String... paths) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String path : paths) {
            stringBuilder.append(path);
            stringBuilder.append(File.separator);
        }
        return stringBuilder.toString();
    }

    /****************************************************** 文件夹分类 ****************************************************************/
    /**
     * 文件夹类型
     */
    public enum DirType {
        /**
         * androidDir is read when the enum class initializes, so ROOT's parent holds whatever
         * value it had then; createDirOfType does not use it.
         */
        ROOT(ROOT_DIR_NAME, androidDir),//根目录
        VIDEO(VIDEO_DIR_NAME, ROOT_DIR_NAME),
        IMAGE(IMAGE_DIR_NAME, ROOT_DIR_NAME),
        MATERIAL(MATERIAL_DIR_NAME, ROOT_DIR_NAME),
        SPEECH(SPEECH_DIR_NAME, ROOT_DIR_NAME),
        VIDEOPICCUT(VIDEO_PIC_CUT_DIR_NAME, IMAGE_DIR_NAME),
        PRODUCT(VIDEO_PRODUCT_DIR_NAME, VIDEO_DIR_NAME),
        GPX_FILE(GPX_DIR_NAME, ROOT_DIR_NAME);


        public String getParentDir() {
            return mParentDir;
        }

        /**
         * Enum constants are shared singletons, so this changes the parent that parentDirType()
         * resolves for every caller.
         */
        public void setParentDir(String parentDir) {
            mParentDir = parentDir;
        }

        /**
         * 所在该文件夹的路径
         */
        private String mParentDir;
        private String mDir;

        /**
         * @param dirName   文件夹名字
         * @param parentDir 所在文件夹名字
         */
        DirType(String dirName, String parentDir) {
            mDir = dirName;
            mParentDir = parentDir;
        }


        /**
         * 文件夹名字
         *
         * @return
         */
        public String dirName() {
            return mDir;
        }

        /**
         * 父文件夹 指代
         *
         * @return
         */
        public DirType parentDirType() {
            // Linear search by folder name, e.g. PRODUCT's parent "video_cache" matches VIDEO. A
            // name that matches no constant falls through to the exception.
            DirType[] enums = DirType.values();
            for (DirType dirType : enums) {
                if (mParentDir.equals(dirType.dirName())) {
                    return dirType;
                }
            }

            //按道理应当不抛出异常的
            throw new IllegalArgumentException("没找到对应的父文件夹>>>" +
                    mParentDir +
                    ";1、请确保已经添加了并且mParentDir是对应的；2、一定确保调用此方法的类型不是ROOT");
        }
    }


    /**
     * JPG and JPEG share image/jpeg, and mimeMapingSuffix returns the first match in declaration
     * order, so that MIME type always maps to ".jpg".
     */
    public enum FileType {
        PNG(".png", "image/png"),
        JPG(".jpg", "image/jpeg"),
        MP4(".mp4", "video/mp4"),
        JPEG(".jpeg", "image/jpeg"),
        GPX(".gpx", "application/gpx+xml");

        final String mSuffix;
        final String mMIME;

        FileType(String suffix, String mime) {
            mSuffix = suffix;
            mMIME = mime;
        }

        public String mime() {
            return mMIME;
        }

        public String suffix() {
            return mSuffix;
        }

        public static String getSuffixFromUrl(String url) {
            String mimeTypeFromUrl = getMIMETypeFromUrl(url);

            return mimeMapingSuffix(mimeTypeFromUrl);
        }

        public static String getMIMETypeFromUrl(String url) {

            if (StringUtils.isBlank(url)) {
                return "";
            }

            // The guess is based on the name's extension and may be null. mimeMapingSuffix
            // compares with equals, so null matches nothing and maps to StringUtils.empty().
            return URLConnection.guessContentTypeFromName(url);
        }

        public static String mimeMapingSuffix(String mime) {
            FileType[] values = FileType.values();

            for (FileType value : values) {
                if (value.mime().equals(mime)) {
                    return value.suffix();
                }
            }

            return StringUtils.empty();
        }
    }

    /**
     * cacheDir is set only through setCacheDir and is separate from the paths that initCacheDir
     * builds.
     */
    public static String getCacheDir() {
        return cacheDir;
    }

    public static void setCacheDir(String cacheDir) {
        HBCache.cacheDir = cacheDir;
    }
}
