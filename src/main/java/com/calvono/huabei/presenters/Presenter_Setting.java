/*
 * Handles two settings actions for an Inter_Setting view: signing out and checking for an app
 * update. Each action checks the network in its private request helper and, when offline, shows
 * the no-network toast instead of sending anything. Sign-out issues an HTTP DELETE and closes the
 * activity on success. The update check wraps its GET in the view's progress bar.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Setting;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

/**
 * 设置页面的mvp类
 */

public class Presenter_Setting {

    private Inter_Setting view;
    private Activity activity;

    public Presenter_Setting(Activity activity, Inter_Setting view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 退出登录
     */
    public void signOut() {
        requestSignOut(new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int status, CommonModel data) {
                handleSignOut(status, data);
            }

            private void handleSignOut(int statusCode, CommonModel commonModel) {
                // The response body is ignored: any successful reply simply finishes the current
                // activity.
                activity.finish();
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void requestSignOut(HttpResponseHandler<CommonModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.PersonalCenter.SignOut;
        if (NetWorkUtils.isNetworkConnected()) {
            // Sign-out is sent as a DELETE to the SignOut endpoint, through the same handler type
            // as the GET calls.
            HttpUtil.delete(url, defaultHttpResponseHandler);
        } else {
            // No progress bar was shown for sign-out, so the offline branch only needs the toast.
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * 检查app版本更新
     */
    public void checkUpdate() {
        view.showProgressBar();
        requestCheckUpdate(new DefaultHttpResponseHandler<CheckUpdateModel>() {
            @Override
            public void onSuccess(int status, CheckUpdateModel data) {
                handleCheckUpdate(status, data);
            }

            private void handleCheckUpdate(int statusCode, CheckUpdateModel checkUpdateModel) {
                view.hideProgressBar();
                // A reply with null data is read as no update being available, which shows the
                // up-to-date toast instead of an error.
                if (checkUpdateModel != null && checkUpdateModel.getData() != null) {
                    view.showUpdateData(checkUpdateModel.getData());
                } else {
                    view.showToast("当前版本已是最新版本~");
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestCheckUpdate(HttpResponseHandler<CheckUpdateModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.PersonalCenter.CheckUpdate;
        // When offline the request is skipped, so neither callback runs: the progress bar is hidden
        // here and the no-network toast is shown.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(url, defaultHttpResponseHandler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }
}
