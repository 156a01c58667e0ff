/*
 * Delivers a topic list bean and a reminder count bean, with no progress or toast callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.StorySubModel;

/**
 * 关联热门
 */
public interface Inter_MainDynamic {
    void showTopicList(StorySubModel.DataBean dataBean);

    void showRemindData(NewMessCountModel.DataBean data);
}
