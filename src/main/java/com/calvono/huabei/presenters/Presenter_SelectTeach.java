/*
 * Loads coach data for an Inter_SelectTeach view: the instructor level system, plus teacher
 * searches through two endpoints that differ in path and parameter name. Each public method shows
 * the progress bar and builds the request in a private helper. Its anonymous handler hides the bar
 * in both the success and failure callbacks before updating the view or toasting the ErrorInfo
 * message. The two search methods report to the same searchResult callback but apply different
 * emptiness checks.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.TeachSystemModel;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectTeach;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择教练专长的mvp
 */

public class Presenter_SelectTeach {

    private Inter_SelectTeach view;
    private Activity activity;

    public Presenter_SelectTeach(Activity activity, Inter_SelectTeach view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取教练体系
     */
    public void getSysList() {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestTeachSystem(new DefaultHttpResponseHandler<TeachSystemModel>() {
            @Override
            public void onSuccess(int status, TeachSystemModel data) {
                handleTeachSystem(status, data);
            }

            private void handleTeachSystem(int statusCode, TeachSystemModel teachSystemModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // When the levels list is null or empty, only the progress bar is hidden and the
                // view gets no further callback, because getSysList has no noData branch.
                if (teachSystemModel != null && teachSystemModel.getData() != null && teachSystemModel.getData().getInstructor_levels() != null && teachSystemModel.getData().getInstructor_levels().size() > 0) {
                    view.showDataList(teachSystemModel.getData());
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                // 隐藏进度框
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestTeachSystem(HttpResponseHandler<TeachSystemModel> defaultHttpResponseHandler) {
        HttpUtil.get(RestApi.URL.Teach.GetTeachSystem, defaultHttpResponseHandler);
    }

    /**
     * 教练搜索
     *
     * @param keyName
     */
    public void searchTeacher(String keyName) {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestTeacherSearch(keyName, new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int status, TeacherModel data) {
                handleTeacherSearch(status, data);
            }

            private void handleTeacherSearch(int statusCode, TeacherModel teacherModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // Only null data is filtered out, so an empty result still reaches searchResult,
                // and the view has to handle an empty list itself.
                if (teacherModel != null && teacherModel.getData() != null) {
                    view.searchResult(teacherModel.getData());
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                // 隐藏进度框
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestTeacherSearch(String keyName, HttpResponseHandler<TeacherModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.Teach.SearchTeacher;
        Map<String, Object> params = new HashMap<String, Object>();
        // This endpoint takes the keyword under "search", while requestTeacherQuery sends it as
        // "q" to a different path.
        params.put("search", keyName);
        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }

    /**
     * 搜索教练
     *
     * @param keyName
     */
    public void searchTeacher2(String keyName) {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestTeacherQuery(keyName, new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int status, TeacherModel data) {
                handleTeacherQuery(status, data);
            }

            private void handleTeacherQuery(int statusCode, TeacherModel teacherModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // Unlike searchTeacher, results count only when getInstructor_level_users() holds
                // at least one entry; otherwise noData is shown.
                if (teacherModel != null && teacherModel.getData() != null && teacherModel.getData().getInstructor_level_users() != null && teacherModel.getData().getInstructor_level_users().size() > 0) {
                    view.searchResult(teacherModel.getData());
                } else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                // 隐藏进度框
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * 搜索教练
     *
     * @param key_q
     * @param defaultHttpResponseHandler
     */
    private void requestTeacherQuery(String key_q, HttpResponseHandler<TeacherModel> defaultHttpResponseHandler) {
        // Appends "/search" to the SearchTeacher base, so for base path P the request goes to
        // P/search with q set to the keyword.
        String url = RestApi.URL.Teach.SearchTeacher + "/search";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("q", key_q);
        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }
}
