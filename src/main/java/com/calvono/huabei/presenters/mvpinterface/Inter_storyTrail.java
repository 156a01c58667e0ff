/*
 * View callbacks: display a StoryTrailModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.StoryTrailModel;

public interface Inter_storyTrail extends CommonInter {
    void showListData(StoryTrailModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
