/*
 * Search callbacks: a result bean, hot words as one String rather than a list, and an empty state.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.SnowRanchModel;

/**
 * 摄雪场-搜索接口
 */
public interface Inter_PhotoWallSearch extends CommonInter {
    void showResultData(SnowRanchModel.DataBean dataBean);

    void showHotWords(String data);

    void noData();
}
