/*
 * Fetches ski trail history and season summaries from the server and passes the results to the
 * Inter_HistoryTrailList view. Each public method builds its request in a private helper that
 * calls HttpUtil. The helper is given an anonymous DefaultHttpResponseHandler whose onSuccess
 * casts the payload and hands it to a local handle method. The trail request shows a progress bar
 * before the call and hides it in both callbacks, while the season request never touches the
 * progress bar.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.model.SeasonSumModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_HistoryTrailList;

import java.util.HashMap;
import java.util.Map;

/**
 * description：轨迹记录的Presenter
 */
public class Presenter_HistoryTrail {

    private Activity activity;
    /**
     * Receives every progress, toast, data and empty-state call from both request paths.
     */
    private Inter_HistoryTrailList historyTrailView;

    public Presenter_HistoryTrail(Activity activity, Inter_HistoryTrailList historyTrailView){
        this.activity = activity;
        this.historyTrailView = historyTrailView;
    }

    /**
     * 获取滑行记录数据
     *
     * @param page       页码
     * @param dateString 日期
     * @param is_all_day 是否全天(0:否)
     * @param trailType  为0时同时显示轨迹顶部数据
     */
    public void getHistoryTrailList(final int page, String dateString, final int is_all_day, final int trailType) {
        // Shown before the request is made; handleHistoryTrail and onFalure each hide it again, so
        // every response pairs one show with one hide.
        historyTrailView.showProgressBar();
        requestHistoryTrail(page, dateString, is_all_day, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                // The cast assumes the handler delivers a HistoryTrailModel; the raw handler type
                // lets this compile without a generic check.
                handleHistoryTrail(statusCode, (HistoryTrailModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                historyTrailView.hideProgressBar();
                historyTrailView.showToast(error.getMsg());
            }

            void handleHistoryTrail(int statusCode, HistoryTrailModel model) {
                historyTrailView.hideProgressBar();
                //轨迹顶部数据
                if (trailType == 0) {
                    // Top data needs current_season; a model with data but no current season is
                    // treated as empty and reports noData.
                    if (model != null && model.getData() != null && model.getData().getCurrent_season() != null) {
                        historyTrailView.showTrailTopData(model.getData());
                    } else {
                        historyTrailView.noData();
                    }
                }

                //轨迹列表数据
                if (is_all_day != 0) {
                    // Any nonzero is_all_day reads all_day_tracks, and 0 reads the plain tracks
                    // list in the else branch; both pass the whole data object to showTrailData
                    // together with trailType.
                    if (model != null && model.getData() != null && model.getData().getAll_day_tracks() != null && model.getData().getAll_day_tracks().size() > 0) {
                        historyTrailView.showTrailData(model.getData(), trailType);
                    } else {
                        // An empty later page means paging has reached the end, so page 3 empty
                        // gives noMoreData while page 1 empty gives noData. With trailType 0 and
                        // no top data either, noData can be sent twice for one response.
                        if (page != 1) {
                            historyTrailView.noMoreData();
                        } else {
                            historyTrailView.noData();
                        }
                    }
                } else {
                    if (model != null && model.getData() != null && model.getData().getTracks() != null && model.getData().getTracks().size() > 0) {
                        historyTrailView.showTrailData(model.getData(), trailType);
                    } else {
                        if (page != 1) {
                            historyTrailView.noMoreData();
                        } else {
                            historyTrailView.noData();
                        }
                    }
                }
            }
        });
    }

    private void requestHistoryTrail(final int page, String dateString, final int is_all_day, HttpResponseHandler<HistoryTrailModel> responseHandler) {
        String url = RestApi.URL.Trail.GetHistoryTrail;
        Map<String, Object> params = new HashMap<>();

        // A null date leaves out the datestring key, so the server then receives only is_all_day
        // and page.
        if (null != dateString) {
            params.put("datestring", dateString);
        }
        params.put("is_all_day", is_all_day);
        params.put("page", page);

        // The map is sent as GET parameters, and the result comes back through the handler built
        // in getHistoryTrailList.
        HttpUtil.get(url, params, responseHandler);
    }

    /**
     * 赛季统计
     */
    public void getSeasonSumList() {
        // No progress bar is used here; failures show a toast with the error message.
        requestSeasonSumList(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleSeasonSumList(statusCode, (SeasonSumModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                historyTrailView.showToast(error.getMsg());
            }

            void handleSeasonSumList(int statusCode, SeasonSumModel model) {
                // A missing or empty season list leaves the view untouched, with no noData call,
                // so the view keeps whatever it showed before.
                if (null != model && null != model.getData() && null != model.getData().getSeasons() && model.getData().getSeasons().size() > 0) {
                    historyTrailView.showSummaryData(model.getData());
                }
            }

        });
    }

    private void requestSeasonSumList(HttpResponseHandler<SeasonSumModel> responseHandler) {
        String url = RestApi.URL.Trail.GetSeasonsTrail;
        HttpUtil.get(url, responseHandler);
    }

}
