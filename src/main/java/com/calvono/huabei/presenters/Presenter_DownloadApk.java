/*
 * Downloads APK files from a list of URLs into the cache's MATERIAL directory and reports progress
 * to a CommonInter2 view. downloadFiles stores the list and creates a DownloadImgsHandler that is
 * given this presenter as its DownloadNextListener. downloadNext(i) is the entry point that
 * fetches the URL at index i through OkHttpDownloadRequest. An index past the end hides the
 * progress bar and ends the run.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.handler.DownloadImgsHandler;
import com.calvono.huabei.network.FileDownloadCallback;
import com.calvono.huabei.network.OkHttpDownloadRequest;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;

import java.io.File;
import java.util.List;

/**
 * 下载 apk 文件
 */

public class Presenter_DownloadApk implements DownloadImgsHandler.DownloadNextListener{
    private Activity activity;
    private CommonInter2 view;
    private List<String> urls;
    /**
     * Replaced on each downloadFiles call, so every run gets a fresh handler bound to this
     * presenter.
     */
    DownloadImgsHandler handler;

    public Presenter_DownloadApk(Activity activity, CommonInter2 view) {
        this.activity = activity;
        this.view = view;
    }

    public void downloadFiles(List<String> urls){
        // Must be set before the handler is messaged, because downloadNext reads urls to bound and
        // pick the index.
        this.urls = urls;
        handler = new DownloadImgsHandler(this);
        handler.sendEmptyMessage(28);
    }

    @Override
    public void downloadNext(int i) {
        view.showProgressBar2();
        // A negative index returns at once, and an index at or past the list size hides the bar
        // and returns. For a list of two URLs, indexes 0 and 1 download and 2 ends the run.
        if (i < 0){
            return;
        }
        if (i >= urls.size()){
            view.hideProgressBar2();
            return;
        }

        String url = urls.get(i);
        // Named from the current time in milliseconds plus ".apk", giving a name such as
        // <millis>.apk. The variable is final so the callback can hand the same File to
        // downloadComplete.
        final File file = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".apk");

        OkHttpDownloadRequest.download(url, file, new FileDownloadCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onProgress(int progress, long networkSpeed) {
                super.onProgress(progress, networkSpeed);
                // Only non-zero progress values reach setProgressbar.
                if (0 != progress) {
                    view.setProgressbar(progress);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                view.hideProgressBar2();
                view.showToast("下载链接出错了");
            }

            @Override
            public void onDone() {
                // On completion the bar is hidden and the saved file is passed to the view; this
                // callback does not request the next index itself.
                super.onDone();
                view.hideProgressBar2();
                view.downloadComplete(file);
            }
        });
    }
}
