/*
 * Loads paged series lists for the teaching TV screen with optional board, keyword, sort and
 * duration filters. Results, the empty state and the end of paging are passed to the view, with
 * the progress bar wrapping the request.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.TeachSeriesModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeachTv;

import java.util.HashMap;
import java.util.Map;

/**
 * Description::课堂---豪猪tv界面presenter
 */
public class Presenter_TeachTv {
    private Activity activity;
    private Inter_TeachTv view;

    public Presenter_TeachTv(Activity activity, Inter_TeachTv view) {
        this.activity = activity;
        this.view = view;
    }

    //获取板块列表
    public void getSeriesList(int seriesType,final int page,String keyWord,String sort,int duration){
        view.showProgressBar();
        requestSeriesList(seriesType, page, keyWord, sort, duration, new DefaultHttpResponseHandler<TeachSeriesModel>() {
            @Override
            public void onSuccess(int httpStatusCode, TeachSeriesModel model) {
                onSeriesLoaded(httpStatusCode, model);
            }

            public void onSeriesLoaded(int httpStatusCode, TeachSeriesModel model) {
                view.hideProgressBar();
                // Missing data or an empty series list counts as no results. Page 1 then shows the
                // empty state, and later pages only stop paging.
                if (model!=null&&model.getData()!=null&&model.getData().getSeries()!=null&&model.getData().getSeries().size()>0){
                    view.showListDatas(model.getData());

                }else {
                    if (page!=1){
                        view.noMoreData();
                    }else {
                        view.noData();
                    }

                }
            }
            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }


    private void requestSeriesList(int seriesType,int page,String keyWord,String sort,int duration, HttpResponseHandler<TeachSeriesModel> handler) {
        String url = RestApi.URL.Teach.GetVideoSeries;
        Map<String, Object> params=new HashMap<String, Object>();
        // A seriesType of 0 leaves out board_type, and a null keyWord or sort leaves out q or
        // order. page and record_type are always sent, including a duration of 0.
        if (seriesType!=0){
            params.put("board_type", seriesType);
        }
        params.put("page", page);
        if (keyWord!=null){
            params.put("q", keyWord);
        }
        if (sort!=null){
            params.put("order", sort);
        }
        params.put("record_type", duration);
        HttpUtil.get(url, params, handler);
    }

}
