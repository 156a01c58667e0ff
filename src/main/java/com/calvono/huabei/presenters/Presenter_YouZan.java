/*
 * Requests store login details from the server and passes them to an Inter_YouZan view.
 * loginYouZan shows a progress bar, and fetchLoginInfo posts a one-entry map to the store login
 * endpoint. The handler then hides the bar and either shows the returned data or toasts the error
 * message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.YouZanLoginModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_YouZan;

import java.util.HashMap;

public class Presenter_YouZan {

    private final Activity activity;
    private final Inter_YouZan view;

    public Presenter_YouZan(Activity activity, Inter_YouZan view) {
        this.activity = activity;
        this.view = view;
    }

    public void loginYouZan() {
        view.showProgressBar();

        fetchLoginInfo(new DefaultHttpResponseHandler<YouZanLoginModel>() {
            @Override
            public void onSuccess(int statusCode, YouZanLoginModel model) {
                handleLoginInfo(statusCode, model);
            }

            public void handleLoginInfo(int statusCode, YouZanLoginModel model) {
                view.hideProgressBar();
                // A null model or null data only hides the progress bar, so the view gets neither
                // data nor an error.
                if (model != null && model.getData() != null) {
                    view.showLoginInfo(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }


    /**
     * Unlike the other fetch helpers, this takes the concrete DefaultHttpResponseHandler type, and
     * it uses HttpUtil.post rather than a GET.
     */
    private void fetchLoginInfo(DefaultHttpResponseHandler<YouZanLoginModel> handler) {
        String loginYouZan = RestApi.URL.Store.loginYouZan;

        HashMap<String, Object> param = new HashMap<>();
        param.put("club_id", "club_id");

        HttpUtil.post(loginYouZan, param, handler);

    }

}
