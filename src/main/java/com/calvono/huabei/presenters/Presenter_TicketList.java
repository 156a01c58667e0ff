/*
 * Lists the user's resort ticket orders page by page, filtered by type, and deletes an order. Both
 * requests use ResortTicketOrderList: a GET with type and page, or a DELETE on /{orderId}. After a
 * successful delete, the list reloads from page 1 with the same type.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ResortTicketOrderModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TicketList;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 景区票－列表
 */
public class Presenter_TicketList {

    private Activity activity;
    private Inter_TicketList view;

    public Presenter_TicketList(Activity activity, Inter_TicketList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取购票记录
     *
     * @param type 订单类型
     */
    public void getList(final int type, final int page) {
        view.showProgressBar();

        loadTicketList(type, page, new DefaultHttpResponseHandler<ResortTicketOrderModel>() {
            @Override
            public void onSuccess(int statusCode, ResortTicketOrderModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, ResortTicketOrderModel response) {
                view.hideProgressBar();

                // A null response, null data, null orders or zero orders all count as empty. Page
                // 1 then shows noData, and page 2 or later shows noMoreData.
                if (response == null || response.getData() == null || response.getData().getOrders() == null || response.getData().getOrders().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadTicketList(int type, int page, HttpResponseHandler<ResortTicketOrderModel> handler) {
        String url = RestApi.URL.PersonalCenter.ResortTicketOrderList;
        Map<String, Object> params = new HashMap<String, Object>();

        // type is passed through unchanged, and type and page are always sent.
        params.put("type", type);
        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }


    /**
     * 删除订单，成功后刷新第一页
     *
     * @param orderId
     */
    public void delOrder(final int orderId, final int type) {
        view.showProgressBar();

        deleteTicketOrder(orderId, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int statusCode, CommonModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, CommonModel response) {
                // The progress bar is hidden here and then shown again by getList. The view then
                // gets a fresh first page for the same type instead of a local removal from its
                // list.
                view.hideProgressBar();
                getList(type, 1);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                // On failure nothing reloads, so the shown list stays as it was.
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void deleteTicketOrder(int orderId, HttpResponseHandler<CommonModel> handler) {
        // For orderId 12, the DELETE goes to ResortTicketOrderList + "/12".
        String url = RestApi.URL.PersonalCenter.ResortTicketOrderList + "/" + orderId;
        HttpUtil.delete(url, handler);
    }
}
