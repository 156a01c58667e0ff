/*
 * Search callbacks: hot searches as strings, autocomplete and search-result models, typed lists of
 * topics, users and stories, and empty or end-of-list states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.AutoCompleteContentModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.SearchResultModel;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.model.UserBean;

import java.util.List;

/**
 * 首页-搜索
 */
public interface Inter_Search extends CommonInter {
    void showHotSearch(List<String> datas);

    void showAutoComplete(AutoCompleteContentModel dataBean);

    void showSearchResult(SearchResultModel dataBean);

    /**
     * Topics, users and stories arrive as separate typed lists, each through its own method,
     * rather than inside SearchResultModel.
     */
    void showTopicInfo(List<TopicModel> data);

    void showUserInfo(List<UserBean> data);

    void showStoryInfo(List<DynamicModel> data);

    void noData();

    void noMoreData();
}
