/*
 * List callbacks plus download feedback: a second progress bar shown and hidden, an int progress
 * update, and completion with the audio file path and an int position.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.TrailSoundModel;

public interface Inter_TrailSound extends CommonInter{
    void showDataList(TrailSoundModel.DataBean dataBean);

    void noData();

    void noMoreData();

    void showProgressBar2();

    void hideProgressBar2();

    void updateProgress(int progress);

    void downloadComplete(String audioFilePath, int pos);
}
