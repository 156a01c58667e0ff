/*
 * Deletes one comment on a teaching video and broadcasts DelTeachComEveBus(0) on the event bus so
 * listening screens can react. There is no view interface, so failures are shown as a toast
 * through the activity alone.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DelTeachComEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.ToastUtils;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Description::课堂模块做处理
 */
public class Presenter_TeachOther {
    private Activity activity;

    public Presenter_TeachOther(Activity activity) {
        this.activity = activity;
    }

    //删除单个评论
    public void delComment(int videoId,String commentId){
        // No progress bar is shown. A successful reply posts the event whatever its body holds.
        requestDeleteComment(videoId, commentId, new DefaultHttpResponseHandler<CommonInter>() {
            @Override
            public void onSuccess(int httpStatusCode, CommonInter commonInter) {
                onDeleteCommentLoaded(httpStatusCode, commonInter);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                ToastUtils.show(activity,error.getMsg());
            }

            public void onDeleteCommentLoaded(int httpStatusCode, CommonInter commonInter) {
                HermesEventBus.getDefault().post(new DelTeachComEveBus(0));
            }
        });
    }

    private void requestDeleteComment(int videoId,String commentId, HttpResponseHandler<CommonInter> handler) {
        // The path is built from the video and comment ids. For example, videoId 7 and commentId
        // "abc" give GetTeachVideo/7/consultation_items/abc.
        String url = RestApi.URL.Teach.GetTeachVideo+"/"+String.valueOf(videoId)+"/consultation_items/"+commentId;
        HttpUtil.delete(url, handler);
    }
}
