/*
 * Reports a finished video download by its path, plus CommonInter callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

/**
 * 下载视频
 */
public interface Inter_DownloadVideo extends CommonInter {

    void downloadCompleted(String path);
}
