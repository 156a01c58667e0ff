/*
 * Starts a FileDownloadTask for url into dir with an optional callback; an empty url or a null dir
 * returns at once and starts nothing.
 */
package com.calvono.huabei.network;

import com.calvono.huabei.utils.StringUtils;

import java.io.File;

public class OkHttpDownloadRequest {
    public static void download(String url, File dir) {
        download(url, dir, null);
    }

    public static void download(String url, File dir, FileDownloadCallback fileDownloadCallback) {
        if (StringUtils.isEmpty(url))
            return;
        if (dir == null)
            return;
        new FileDownloadTask(url, dir, fileDownloadCallback).execute();
    }
}
