/*
 * Paged conversation-list callbacks: a data bean per load, then the no-more or no-data states.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ConversationListModel;

public interface Inter_PerMessage extends CommonInter {

    void showDataList(ConversationListModel.DataBean data);

    void noMoreData();

    void noData();
}
