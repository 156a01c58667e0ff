/*
 * Paged message callbacks plus showIsBlock, which passes a boolean block flag for the
 * conversation.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.MessageModel;

public interface Inter_PerMessDetail extends CommonInter {
    void showDataList(MessageModel.DataBean data);

    void noMoreData();

    void noData();

    void showIsBlock(boolean hasBlock);
}
