/*
 * Loads several instructor-related lists into one Inter_TeacherList view: instructors under a
 * teaching system or ski school id, pages of ski schools, pages from SearchTeacher, and system
 * instructor levels. Each public method shows progress and calls a private loader that builds the
 * URL and query, then HttpUtil sends the GET. The handler hides progress and passes TeacherModel
 * data to showDataList. Each paged loader checks a different list in the same model for emptiness
 * (ski_schools or instructor_level_users), and getSysList checks instructor_levels.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeacherList;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 教练列表
 */
public class Presenter_TeacherList {

    private Activity activity;
    private Inter_TeacherList view;

    public Presenter_TeacherList(Activity activity, Inter_TeacherList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取列表
     *
     * @param id
     * @param order
     * @listType 3:雪校，其他:教学体系
     */
    public void getList(String id, String order, int page, final int listType) {
        view.showProgressBar();

        loadTeacherList(id, order, page, listType, new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int statusCode, TeacherModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeacherModel response) {
                view.hideProgressBar();

                // Any non-null data is shown, even with empty lists; this method never calls
                // noData or noMoreData.
                if (response != null && response.getData() != null) {
                    view.showDataList(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadTeacherList(String id, String order, int page, int listType, HttpResponseHandler<TeacherModel> handler) {
        String url;
        // listType 3 selects a ski school, and any other value, 0 included, selects a teaching
        // system. For example, listType 3 with id "5" requests GetSchoolList + "/5".
        if (listType != 3) {
            url = RestApi.URL.Teach.GetTeachSystem + "/" + id;
        } else {
            url = RestApi.URL.Teach.GetSchoolList + "/" + id;
        }

        Map<String, Object> params = new HashMap<String, Object>();

        // A null or empty order leaves out both order and flag. Whenever an order is given, flag
        // is always "desc", so ascending order cannot be requested.
        if (order != null && !order.equals("")) {
            params.put("order", order);
            params.put("flag", "desc");
        }
        params.put("page", page);

        HttpUtil.get(url, params, handler);
    }

    /**
     * 获取雪校列表
     */
    public void getSchoolList(final int page) {
        view.showProgressBar();

        loadSchoolList(page, new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int statusCode, TeacherModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeacherModel response) {
                view.hideProgressBar();

                // Emptiness is judged only by ski_schools: an empty page 1 shows noData, and an
                // empty later page shows noMoreData.
                if (response == null || response.getData() == null || response.getData().getSki_schools() == null || response.getData().getSki_schools().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadSchoolList(int page, HttpResponseHandler<TeacherModel> handler) {
        String url = RestApi.URL.Teach.GetSchoolList;

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("page", page);

        HttpUtil.get(url, params, handler);
    }

    /**
     * 获取大神列表
     */
    public void getManitoList(final int page) {
        view.showProgressBar();

        loadManitoList(page, new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int statusCode, TeacherModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeacherModel response) {
                view.hideProgressBar();

                // The same paging rule as getSchoolList, but judged by instructor_level_users.
                if (response == null || response.getData() == null || response.getData().getInstructor_level_users() == null || response.getData().getInstructor_level_users().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadManitoList(int page, HttpResponseHandler<TeacherModel> handler) {
        String url = RestApi.URL.Teach.SearchTeacher;
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }

    /**
     * 获取系统教练
     */
    public void getSysList() {
        view.showProgressBar();

        loadSysList(new DefaultHttpResponseHandler<TeacherModel>() {
            @Override
            public void onSuccess(int statusCode, TeacherModel response) {
                handleSuccess(statusCode, response);
            }

            public void handleSuccess(int statusCode, TeacherModel response) {
                view.hideProgressBar();

                // Data is passed on only when instructor_levels is non-empty; otherwise only the
                // progress bar is hidden and no empty state is shown.
                if (response != null && response.getData() != null && response.getData().getInstructor_levels() != null && response.getData().getInstructor_levels().size() > 0) {
                    view.showDataList(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void loadSysList(HttpResponseHandler<TeacherModel> handler) {
        String url = RestApi.URL.Teach.GetTeachSystem;
        Map<String, Object> params = new HashMap<String, Object>();

        // except_nine=1 is always sent, and this request takes no page.
        params.put("except_nine", 1);
        HttpUtil.get(url, params, handler);
    }
}
