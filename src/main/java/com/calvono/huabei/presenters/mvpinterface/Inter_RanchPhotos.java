/*
 * Ranch photo callbacks: a by-time photo page, a by-day bean, a per-day description from that same
 * bean type, and empty or end-of-list states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PhotosWallModel;
import com.calvono.huabei.model.RanchDayModel;

public interface Inter_RanchPhotos extends CommonInter{
    void showByTimeList(PhotosWallModel.DataBean dataBean);

    void showByDayList(RanchDayModel.DataBean data);

    /**
     * 显示每天用户的轨迹描述
     */
    void showDescript(RanchDayModel.DataBean dataBean);

    void noMoreData();

    void noData();
}
