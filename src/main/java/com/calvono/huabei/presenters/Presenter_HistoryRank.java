/*
 * Fetches the time data for the history ranking screen and hands it to the view. A single GET to
 * the HistoryRankDate endpoint feeds one success handler, which forwards the payload only when the
 * response and its data are both non-null. A failure shows the error message as a toast and does
 * nothing else.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.HistoryRankDate;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_HistoryRank;
import com.calvono.huabei.utils.ToastUtils;

public class Presenter_HistoryRank {

    private Activity activity;
    private Inter_HistoryRank view;

    public Presenter_HistoryRank(Activity activity, Inter_HistoryRank view) {
        this.activity = activity;
        this.view = view;
    }

    public void getTimeInfo() {
        fetchTimeInfo(new DefaultHttpResponseHandler<HistoryRankDate>() {
            @Override
            public void onSuccess(int statusCode, HistoryRankDate model) {
                handleTimeInfo(statusCode, model);
            }

            public void handleTimeInfo(int statusCode, HistoryRankDate data) {
                // A non-null but empty data object still reaches showTimeDatas; only a null one is
                // dropped.
                if (data != null && data.getData() != null) {
                    view.showTimeDatas(data.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void fetchTimeInfo(HttpResponseHandler<HistoryRankDate> mListener) {
        String url = RestApi.URL.Trail.HistoryRankDate;
        HttpUtil.get(url, mListener);
    }

}
