/*
 * Loads the user's ski skill levels for one board type and passes them to an Inter_SkiGrade view.
 * getGrade shows the progress bar, and requestSkiGrade sends the board type as a query parameter.
 * The anonymous handler hides the bar on success or failure, then shows the data, calls noData, or
 * toasts the error message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.SkiGradeModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SkiGrade;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心的滑雪等级页面mvp类
 */

public class Presenter_SkiGrade {

    private Inter_SkiGrade view;
    private Activity activity;

    public Presenter_SkiGrade(Activity activity, Inter_SkiGrade view) {
        this.activity = activity;
        this.view = view;
    }

    public void getGrade(int boardType) {
        // 显示进度框
        view.showProgressBar();
        // 发起请求
        requestSkiGrade(boardType, new DefaultHttpResponseHandler<SkiGradeModel>() {
            @Override
            public void onSuccess(int status, SkiGradeModel data) {
                handleSkiGrade(status, data);
            }

            private void handleSkiGrade(int statusCode, SkiGradeModel skiGradeModel) {
                // 隐藏进度框
                view.hideProgressBar();
                // Data counts only when getSkill_levels() is non-null and non-empty, so a reply
                // with zero levels shows noData.
                if (skiGradeModel != null && skiGradeModel.getData() != null && skiGradeModel.getData().getSkill_levels() != null && skiGradeModel.getData().getSkill_levels().size() > 0) {
                    view.showDataList(skiGradeModel.getData());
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

    private void requestSkiGrade(int boardType, HttpResponseHandler<SkiGradeModel> defaultHttpResponseHandler) {
        // The board type is the only parameter, so for boardType 1 the request goes to SkillLevel
        // with board_type=1.
        String url = RestApi.URL.PersonalCenter.SkillLevel;
        Map<String, Object> params = new HashMap<>();
        // The board type is sent under "board_type".
        params.put("board_type", boardType);
        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }
}
