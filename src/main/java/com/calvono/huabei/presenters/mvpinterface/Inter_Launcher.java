/*
 * Hands a video URL to the implementer, which handles the download.
 */
package com.calvono.huabei.presenters.mvpinterface;

public interface Inter_Launcher {

    void downloadVideo(String url);
}
