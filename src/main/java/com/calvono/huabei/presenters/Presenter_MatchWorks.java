/*
 * Presenter_MatchWorks loads the works entered in one photograph game and hands them to an
 * Inter_MatchWorks view. getworks shows the progress bar and sends a GET with the game id. On
 * either outcome the handler hides the bar first. It then shows the list, the empty state or an
 * error toast.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MatchWorks;

import java.util.HashMap;
import java.util.Map;

public class Presenter_MatchWorks {
    private Activity activity;
    private Inter_MatchWorks view;

    public Presenter_MatchWorks(Activity activity, Inter_MatchWorks view) {
        this.activity = activity;
        this.view = view;
    }

    public void getworks(int id) {
        view.showProgressBar();
        getMatchWorksRequest(id, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showWorks(i, (DynamicListModel) o);
            }

            public void showWorks(int i, DynamicListModel model) {
                view.hideProgressBar();
                // The list is shown only when the model, its data and its activities list all
                // exist and the list has at least one entry; a null anywhere in that chain, or an
                // empty list, calls noData.
                if (model != null && model.getData() != null && model.getData().getActivities() != null && model.getData().getActivities().size() > 0) {
                    view.showDataList(model.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 获取比赛作品列表
     */
    private void getMatchWorksRequest(int id, HttpResponseHandler<DynamicListModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.HomePage.GetMatchWorks;
        Map<String, Object> params = new HashMap<>();
        // The game id travels as the photograph_game_id query parameter of the GET.
        params.put("photograph_game_id", id);

        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }


}
