/*
 * View callbacks: display a ResortTicketOrderModel data bean, or signal no data or no more data.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ResortTicketOrderModel;

public interface Inter_TicketList extends CommonInter{
    void showDataList(ResortTicketOrderModel.DataBean dataBean);

    void noData();

    void noMoreData();
}
