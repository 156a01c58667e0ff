/*
 * Loads the store home page for an Inter_MainStore view. It shows the progress bar, sends a GET to
 * the MainStore URL, then hides the bar on both outcomes and shows the data, reports noData, or
 * toasts the error message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.MainStoreModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainStore;

/**
 * 功能：商店界面
 */
public class Presenter_MainStore {

    private final Activity activity;
    private final Inter_MainStore view;

    public Presenter_MainStore(Activity activity, Inter_MainStore view) {

        this.activity = activity;
        this.view = view;
    }

    /**
     * 商店 首页数据
     */
    public void getMainStore() {

        view.showProgressBar();

        requestMainStore(new DefaultHttpResponseHandler<MainStoreModel>() {
            @Override
            public void onSuccess(int requestId, MainStoreModel mainStoreModel) {
                handleMainStoreResult(requestId, mainStoreModel);
            }

            public void handleMainStoreResult(int requestId, MainStoreModel mainStoreModel) {

                view.hideProgressBar();

                // noData is called when either the model or its data is null, so an empty response
                // still gives the view a definite state.
                if (null != mainStoreModel && mainStoreModel.getData() != null) {

                    view.showDatas(mainStoreModel.getData());

                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int requestId, ErrorInfo errorInfo) {
                view.hideProgressBar();

                view.showToast(errorInfo.getMsg());

            }
        });

    }

    /**
     * 商店首页请求
     *
     * @param callBack handler
     */
    private void requestMainStore(DefaultHttpResponseHandler<MainStoreModel> callBack) {

        String url = RestApi.URL.Store.MainStore;

        HttpUtil.get(url, callBack);

    }

}
