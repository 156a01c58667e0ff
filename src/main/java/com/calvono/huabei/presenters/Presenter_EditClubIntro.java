/*
 * Saves two text fields of a circle, its introduction and its call-board message, as POST requests
 * through HttpUtil. Each public method hands an anonymous handler to a private builder. On success
 * the handler toasts the server message, posts an IntroduceOrCallBoardEveBus(true) event on the
 * default HermesEventBus and finishes the activity. On failure it only toasts the error.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.IntroduceOrCallBoardEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 圈子模块:编辑圈子介绍
 */
public class Presenter_EditClubIntro {

    /**
     * Serves both as the toast Context and as the screen finished after a successful save.
     */
    private Activity activity;

    public Presenter_EditClubIntro(Activity activity) {
        this.activity=activity;
    }

    /**
     * 圈子信息编辑,介绍
     * @param desc  介绍内容
     * @param id    圈子 id
     */
    public void editIntroduce(String desc,final String id){

        requestEditIntro(desc, id, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int action, CommonModel model) {
                showEditIntroResult(action, model);
            }

            public void showEditIntroResult(int action, CommonModel model) {

                ToastUtils.show(activity,model.getMsg());
                // Both edits post an identical event built from true, and it is posted before
                // finish() closes this screen.
                HermesEventBus.getDefault().post(new IntroduceOrCallBoardEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {

                // Failure leaves the activity open, so the text stays on screen to be sent again.
                ToastUtils.show(activity,error.getMsg());

            }
        });
    }

    private void requestEditIntro(String desc, String id,HttpResponseHandler<CommonModel> handler) {

        // The circle id goes into the path and only desc goes into the body, e.g. id "12" gives
        // GetClubDetail + "/12/update_desc".
        String url = RestApi.URL.HomePage.GetClubDetail+"/"+id+"/update_desc";

        Map<String, Object> request = new HashMap<>();

        request.put("desc", desc);

        HttpUtil.post(url, request, handler);

    }

    /**
     * 编辑圈子寄语
     * @param content   寄语内容
     * @param id        圈子 id
     */
    public void editCallBoard(String content,int id){
        requestEditCallBoard(content, id, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int action, CommonModel model) {
                showEditCallBoardResult(action, model);
            }

            public void showEditCallBoardResult(int action, CommonModel model) {

                ToastUtils.show(activity,model.getMsg());
                HermesEventBus.getDefault().post(new IntroduceOrCallBoardEveBus(true));
                activity.finish();
            }

            @Override
            public void onFalure(int action, ErrorInfo error) {

                ToastUtils.show(activity,error.getMsg());

            }
        });
    }

    private void requestEditCallBoard(String content, int id, DefaultHttpResponseHandler<CommonModel> handler) {

        String url = RestApi.URL.HomePage.PostClubCallBoard;

        Map<String, Object> request = new HashMap<>();

        request.put("content", content);
        // Here the circle id travels in the body as club_id and the URL is fixed, unlike
        // requestEditIntro, which puts the id in the path.
        request.put("club_id", id);

        HttpUtil.post(url, request, handler);

    }

}
