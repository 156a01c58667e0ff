/*
 * Loads paged video lists into the Inter_TvList view from two endpoints: a filtered list, and the
 * videos of one series. Both public methods follow the same steps: show the progress bar, build
 * parameters in a private load method, send an HTTP GET, and map the result to showDataList,
 * noMoreData, noData or a toast.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.TvListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TvList;

import java.util.HashMap;
import java.util.Map;

public class Presenter_TvList {

    private Inter_TvList view;
    private Activity activity;

    public Presenter_TvList(Activity activity, Inter_TvList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * country and boardType are left out of the request when 0, category and q when null.
     * record_type is always sent.
     */
    public void getTvList(final int page, String category, int country, int boardType,
                          String q, int record_type) {
        view.showProgressBar();
        loadTvList(page, category, country, boardType, q, record_type, new DefaultHttpResponseHandler<TvListModel>() {
            @Override
            public void onSuccess(int statusCode, TvListModel response) {
                view.hideProgressBar();
                // The data counts as present only when response, data and its huabei_tvs list are
                // all non-null and the list is non-empty. Otherwise page 1 means no data at all
                // and a later page means the end of the list.
                if (response != null && response.getData() != null && response.getData().getHuabei_tvs() != null
                        && response.getData().getHuabei_tvs().size() > 0) {
                    view.showDataList(response.getData());
                } else if (page != 1) {
                    view.noMoreData();
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }


    /**
     * Filters are added one by one, so a caller turns one off by passing null or 0 rather than an
     * empty value.
     */
    private void loadTvList(int page, String category, int country, int boardType, String q, int recordType, HttpResponseHandler<TvListModel> responseHandler) {
        String url = RestApi.URL.HomePage.GetTvList;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (category != null) {
            params.put("category", category);
        }
        if (q != null) {
            params.put("q", q);
        }
        if (country != 0) {
            params.put("country", country);
        }
        if (boardType != 0) {
            params.put("board_type", boardType);
        }
        params.put("record_type", recordType);
        HttpUtil.get(url, params, responseHandler);
    }

    /**
     * @param seriesId 专辑id
     */
    public void getVideoList(String seriesId, final int page) {
        // Same result mapping as getTvList, with the series id taken into the URL instead of into
        // the query.
        view.showProgressBar();
        loadVideoList(seriesId, page, new DefaultHttpResponseHandler<TvListModel>() {
            @Override
            public void onSuccess(int statusCode, TvListModel response) {
                view.hideProgressBar();
                if (response != null && response.getData() != null && response.getData().getHuabei_tvs() != null
                        && response.getData().getHuabei_tvs().size() > 0) {
                    view.showDataList(response.getData());
                } else if (page != 1) {
                    view.noMoreData();
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }


    private void loadVideoList(String seriesId, int page, HttpResponseHandler<TvListModel> responseHandler) {
        // Example: with seriesId "12" the path is GetVideoSeries followed by "/12/videos". The id
        // is added as given, with no encoding.
        String url = RestApi.URL.Teach.GetVideoSeries + "/" + seriesId + "/" + "videos";
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtil.get(url, params, responseHandler);
    }
}
