/*
 * Asks the implementer to seek to the given video consultation item.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.VideoDetailModel;

public interface Inter_SeekToVideo {

    void seekToVideo(VideoDetailModel.DataBean.ConsultationItemsBean itemsBean);
}
