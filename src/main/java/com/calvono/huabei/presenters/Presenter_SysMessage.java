/*
 * Fetches paged message lists for the message centre and deletes single messages. getMessageList
 * filters the system messages by a numeric type, and getOffMessList asks the same endpoint for
 * operations messages. Both list calls decide between data, no data and no more data in the same
 * way. List failures only hide the progress bar, while a failed delete also shows the server's
 * error text. A successful delete tells the view which id to drop.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.SystemMessModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_SysMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Description::系统消息
 */
public class Presenter_SysMessage {
    private Activity activity;
    private Inter_SysMessage view;

    public Presenter_SysMessage(Activity activity, Inter_SysMessage view) {
        this.activity = activity;
        this.view = view;
    }

    //获取系统消息列表
    public void getMessageList(int msgType,final int page){
        view.showProgressBar();
        requestMessageList(msgType, page, new DefaultHttpResponseHandler<SystemMessModel>() {
            @Override
            public void onSuccess(int httpStatusCode, SystemMessModel model) {
                onMessageListLoaded(httpStatusCode, model);
            }

            public void onMessageListLoaded(int httpStatusCode, SystemMessModel model) {
                view.hideProgressBar();
                // Missing data or an empty system_informations list means no results. On page 1
                // that is noData, and on any later page it is noMoreData.
                if (model!=null&&model.getData()!=null&&model.getData().getSystem_informations()!=null&&model.getData().getSystem_informations().size()>0){
                    view.showDataList(model.getData());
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
            }
        });
    }

    private void requestMessageList(int msgType,int page, HttpResponseHandler<SystemMessModel> handler) {
        String url = RestApi.URL.PersonalCenter.SystemMessage;
        Map<String, Object> params=new HashMap<>();
        params.put("page",page);
        // The type mapping is 2 to Follow and 3 to Consultation. Any other msgType, for example 1,
        // sends no type parameter at all.
        if (msgType == 2) {
            params.put("type","Follow");
        }
        if (msgType == 3) {
            params.put("type","Consultation");
        }
        HttpUtil.get(url,params, handler);
    }

    //获取运营消息列表
    public void getOffMessList(final int page){
        view.showProgressBar();
        requestAppMessageList(page, new DefaultHttpResponseHandler<SystemMessModel>() {
            @Override
            public void onSuccess(int httpStatusCode, SystemMessModel model) {
                onMessageListLoaded(httpStatusCode, model);
            }

            public void onMessageListLoaded(int httpStatusCode, SystemMessModel model) {
                view.hideProgressBar();
                if (model!=null&&model.getData()!=null&&model.getData().getSystem_informations()!=null&&model.getData().getSystem_informations().size()>0){
                    view.showDataList(model.getData());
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
            }
        });
    }

    private void requestAppMessageList(int page, HttpResponseHandler<SystemMessModel> handler) {
        String url = RestApi.URL.PersonalCenter.SystemMessage;
        Map<String, Object> params=new HashMap<>();
        params.put("page",page);
        params.put("type","AppMessage");
        HttpUtil.get(url,params, handler);
    }

    //删除消息
    public void delMess(final int id){
        view.showProgressBar();
        requestDeleteMessage(id, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int httpStatusCode, CommonModel model) {
                onDeleteLoaded(httpStatusCode, model);
            }

            @Override
            public void onFalure(int httpStatusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }

            public void onDeleteLoaded(int httpStatusCode, CommonModel model) {
                view.hideProgressBar();
                // A null reply hides the progress bar without calling view.delMess, so the row
                // stays in the list.
                if (model!=null){
                    view.showToast(model.getMsg());
                    // The row is removed from the view only after the server has answered, using
                    // the id captured when the call was made.
                    view.delMess(id);

                }
            }
        });
    }

    private void requestDeleteMessage(int id, HttpResponseHandler<CommonModel> handler) {
        // The delete goes to the message collection path followed by the id, for example .../15
        // for id 15.
        String url = RestApi.URL.PersonalCenter.SystemMessage + "/" + id;
        HttpUtil.delete(url, handler);
    }
}
