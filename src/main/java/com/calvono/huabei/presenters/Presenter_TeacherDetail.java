/*
 * Loads one page of teaching videos for a given user, querying the teach-video list endpoint with
 * user_accepted, user_id and page, and hands any non-null data to the view.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.TeacherDetailModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeacherDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 教练个人详情
 */
public class Presenter_TeacherDetail {

    private Activity activity;
    private Inter_TeacherDetail view;

    public Presenter_TeacherDetail(Activity activity, Inter_TeacherDetail view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取教练教学视频列表
     *
     * @param page
     * @param userUUid
     */
    public void getDetail(final String userUUid, final int page) {
        view.showProgressBar();

        loadTeacherDetail(userUUid, page, new DefaultHttpResponseHandler<TeacherDetailModel>() {
            @Override
            public void onSuccess(int statusCode, TeacherDetailModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeacherDetailModel response) {
                view.hideProgressBar();

                // Any non-null data goes to showDatas even if its lists are empty; unlike the
                // paged list presenters, there is no noData or noMoreData here.
                if (response != null && response.getData() != null) {
                    view.showDatas(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadTeacherDetail(String userUUid, int page, HttpResponseHandler<TeacherDetailModel> handler) {
        String url = RestApi.URL.Teach.GetTeachVideo;
        Map<String, Object> params = new HashMap<String, Object>();

        // user_accepted is always true and page is always sent; user_id is sent as given, even
        // when null.
        params.put("user_accepted", true);
        params.put("user_id", userUUid);
        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }
}
