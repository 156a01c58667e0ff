/*
 * Loads one page of upgrade history from the server and routes the outcome to an
 * Inter_UpgradeHistory view. getHistoryUpgrade shows a progress bar, then fetchHistoryUpgrade
 * sends a GET with the page number. The response handler hides the bar and then shows the data,
 * reports an empty first page, or reports that paging has run past the end.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.UpgradeHistoryModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_UpgradeHistory;

import java.util.HashMap;
import java.util.Map;

public class Presenter_UpgradeHistory {

    private Activity activity;
    private Inter_UpgradeHistory view;

    public Presenter_UpgradeHistory(Activity activity, Inter_UpgradeHistory view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Callers pass page starting at 1. The value is captured so the empty-result branch can tell a
     * blank list apart from a request beyond the last page.
     */
    public void getHistoryUpgrade(final int page) {

        view.showProgressBar();
        fetchHistoryUpgrade(page, new DefaultHttpResponseHandler<UpgradeHistoryModel>() {
            @Override
            public void onSuccess(int statusCode, UpgradeHistoryModel model) {
                handleHistoryUpgrade(statusCode, model);
            }

            public void handleHistoryUpgrade(int statusCode, UpgradeHistoryModel model) {
                view.hideProgressBar();
                // A null at any step of the chain, or an empty upgrade list, counts as empty. For
                // example, page 3 returning zero items calls noMoreData, while page 1 calls
                // noData.
                if (model == null || model.getData() == null || model.getData().getUpgrades() == null || model.getData().getUpgrades().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showHistoryData(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void fetchHistoryUpgrade(int page, HttpResponseHandler<UpgradeHistoryModel> handler) {
        String get_upgradeHistory = RestApi.URL.PersonalCenter.GetUpgradeHistory;

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtil.get(get_upgradeHistory, params, handler);
    }
}
