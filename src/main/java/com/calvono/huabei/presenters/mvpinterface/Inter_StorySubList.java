/*
 * Callbacks for StorySubModel beans, with separate methods for normal and search results, one for
 * a HotWordsModel bean, and a no-data signal.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.model.StorySubModel;

public interface Inter_StorySubList extends CommonInter{

    void showDatas(StorySubModel.DataBean dataBean);

    void showSearchDatas(StorySubModel.DataBean dataBean);

    void showHintWords(HotWordsModel.DataBean dataBeen);

    void noData();
}
