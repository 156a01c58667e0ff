/*
 * Home-page callbacks: hot data, search results, a photo-wall model, and an empty state, plus
 * CommonInter progress and toasts.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.model.HomePageSearchModel;
import com.calvono.huabei.model.PhotoWallsModel;

/**
 * 首页热门柱
 */
public interface Inter_HomeHot extends CommonInter{
    void showHotData(HomePageModel.DataBean data);

    void showSearchResult(HomePageSearchModel.DataBean dataBean);

    void noData();

    /**
     * Takes the whole PhotoWallsModel, while the other methods take DataBean parts.
     */
    void showPhotoWalls(PhotoWallsModel model);
}
