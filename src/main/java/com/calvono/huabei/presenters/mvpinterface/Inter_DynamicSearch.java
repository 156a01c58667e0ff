/*
 * Search callbacks: hot words as a plain string list, hint words as a bean, result pages, and
 * end-of-list or empty states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicSearchModel;
import com.calvono.huabei.model.HotWordsModel;

import java.util.List;

/**
 * 动态搜索
 */
public interface Inter_DynamicSearch extends CommonInter {
    void showHotWords(List<String> data);

    void showHintWords(HotWordsModel.DataBean data);

    void showDataList(DynamicSearchModel.DataBean data);

    void noMoreData();

    void noData();
}
