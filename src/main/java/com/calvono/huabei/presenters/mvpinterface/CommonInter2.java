/*
 * Progress callbacks with an int progress value, a toast, and a callback that hands over the
 * finished downloaded File.
 */
package com.calvono.huabei.presenters.mvpinterface;

import java.io.File;

/**
 * 同CommonInter
 */
public interface CommonInter2 {

    void showProgressBar2();

    void showToast(String message);

    void hideProgressBar2();

    /**
     * progress is a plain int, and this interface fixes no range for it.
     */
    void setProgressbar(int progress);

    void downloadComplete(File file);

}
