/*
 * Deletes one personal message by id. delMessage supplies a handler whose failure branch toasts
 * the server message through the Activity; success has no visible effect. requestDelete sends a
 * DELETE to the personal message list URL with the id appended as a path segment.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.ToastUtils;

/**
 * 删除个人消息
 */

public class Presenter_DeleteMess {
    private Activity activity;

    public Presenter_DeleteMess(Activity activity) {
        this.activity = activity;
    }

    public void delMessage(int id){
        requestDelete(id, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onDeleteResult(requestCode,result);
            }

            public void onDeleteResult(int requestCode, CommonModel result) {

            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }
    /**
     * 删除个人消息
     */
    private void requestDelete(int id, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.PersonalCenter.GetPerMessList;
        // For id 12 the request goes to the message list URL followed by /12, with no parameters
        // and no connectivity check.
        HttpUtil.delete(url + "/" + String.valueOf(id), callback);
    }
}
