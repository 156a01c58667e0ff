/*
 * Paged photo-wall callbacks: a data bean per load, then the empty or no-more states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PhotosWallModel;

public interface Inter_MyPhotos extends CommonInter {

    void showDatalist(PhotosWallModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
