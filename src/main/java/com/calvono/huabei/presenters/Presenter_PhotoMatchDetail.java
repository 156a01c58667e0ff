/*
 * Serves a single match screen: the match detail, its photo list sorted newest or hot with paging,
 * and a search within the match. Each public method shows the progress bar and passes an anonymous
 * handler to a private fetch that builds the GET. The handler hides the bar before choosing a view
 * callback. The list and search requests share the photograph_game_id parameter and the
 * DynamicListModel reply, but they differ in endpoint and in how an empty result is reported.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.MatchDetailModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MatchDetail;

import java.util.HashMap;
import java.util.Map;

public class Presenter_PhotoMatchDetail {

    private Activity activity;
    private Inter_MatchDetail view;

    public Presenter_PhotoMatchDetail(Activity activity, Inter_MatchDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取赛事详情
     */
    public void getMatchDetail(int matchId) {
        view.showProgressBar();
        fetchMatchDetail(matchId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleMatchDetail(statusCode, (MatchDetailModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // showDetail is called only when model, data and its photograph_games are all
            // non-null; otherwise only the bar is hidden.
            public void handleMatchDetail(int code, MatchDetailModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getPhotograph_games() != null) {
                    view.showDetail(model.getData().getPhotograph_games());
                }
            }
        });


    }

    private void fetchMatchDetail(int matchId, HttpResponseHandler<MatchDetailModel> responseHandler) {
        // The match id is added as a path segment on the match-list endpoint; for example, match 8
        // requests GetPhotoMatch + "/8".
        HttpUtil.get(RestApi.URL.HomePage.GetPhotoMatch + "/" + String.valueOf(matchId), responseHandler);
    }

    /**
     * 根据排序方式（最近或者最热），获取某个赛事的照片列表
     *
     * @param type：排序方式（newest最新 ,hot最热）
     */
    public void getMatchList(int matchId, final String type, final int page) {
        view.showProgressBar();
        fetchMatchList(matchId, type, page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleMatchList(statusCode, (DynamicListModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // type is read when the reply arrives, so the value given to getMatchList picks the
            // callback: "newest" goes to showNewest and "hot" goes to showHot. Any other value
            // with data matches no case and shows nothing.
            public void handleMatchList(int code, DynamicListModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getActivities() != null &&
                        model.getData().getActivities().size() > 0) {
                    switch (type) {
                        case "newest":
                            view.showNewest(model.getData());
                            break;
                        case "hot":
                            view.showHot(model.getData());
                            break;
                    }
                } else {
                    // For empty results, page 1 calls noData and later pages call noMoreData, so a
                    // view showing both tabs gets the same empty-state calls for either sort.
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                }
            }
        });
    }

    /**
     * The same type string that later selects the view callback is sent to the server as the type
     * parameter, together with the match id and page.
     */
    private void fetchMatchList(int matchId, String type, int page, HttpResponseHandler<DynamicListModel> responseHandler) {
        String url = RestApi.URL.Dynamic.GetDynamicList;
        Map<String, Object> params = new HashMap<>();
        params.put("photograph_game_id", matchId);
        params.put("type", type);
        params.put("page", page);
        HttpUtil.get(url, params, responseHandler);
    }

    /**
     * 在某个赛事内搜索照片
     */
    public void getSearchList(int matchId, String query) {
        view.showProgressBar();
        fetchSearchList(matchId, query, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object model) {
                handleSearchList(statusCode, (DynamicListModel) model);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }

            // Search has no paging, so an empty or missing result always calls noSearch rather
            // than noData or noMoreData.
            public void handleSearchList(int code, DynamicListModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null && model.getData().getActivities() != null &&
                        model.getData().getActivities().size() > 0) {
                    view.showSearch(model.getData());
                } else {
                    view.noSearch();
                }

            }
        });
    }

    /**
     * query is sent as the q parameter exactly as given, with no trimming or emptiness check.
     */
    private void fetchSearchList(int matchId, String query, HttpResponseHandler<DynamicListModel> responseHandler) {
        String url = RestApi.URL.HomePage.SearchMatchWork;
        Map<String, Object> params = new HashMap<>();
        params.put("photograph_game_id", matchId);
        params.put("q", query);
        HttpUtil.get(url, params, responseHandler);
    }
}
