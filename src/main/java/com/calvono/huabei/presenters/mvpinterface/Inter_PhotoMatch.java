/*
 * Paged photo-match callbacks: a data bean per load, then the no-more or no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.PhotoMatchModel;

/**
 * 雪场-照片墙
 */
public interface Inter_PhotoMatch extends CommonInter {
    void showDataList(PhotoMatchModel.DataBean photoMatchMode);

    void noMoreData();

    void noData();
}
