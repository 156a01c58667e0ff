/*
 * Loads one page of users matching a nickname for the remind picker, and hands the view either the
 * users, an empty state or an error message. getFansAndCares shows the progress bar and sends the
 * GET with nickname and page, and the handler hides the bar before deciding which view method to
 * call. The page number decides the empty case: an empty first page means nothing was found, while
 * an empty later page means the list has ended.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_PublishRemind;

import java.util.HashMap;
import java.util.Map;

public class Presenter_PublishRemind {

    private Activity activity;
    private Inter_PublishRemind view;

    public Presenter_PublishRemind(Activity activity, Inter_PublishRemind view){
        this.activity = activity;
        this.view = view;
    }

    public void getFansAndCares(String nickName,final int page) {
        view.showProgressBar();
        requestFansAndCares(nickName, page, new DefaultHttpResponseHandler<RemindSeeModel>() {
            @Override
            public void onSuccess(int statusCode, RemindSeeModel entity) {
                handleFansAndCares(statusCode,entity);
            }

            public void handleFansAndCares(int statusCode,RemindSeeModel model){
                view.hideProgressBar();
                // With a non-null response, a missing data object or an empty user list counts as
                // empty. For example, page 1 with no users calls noData, and page 3 with no users
                // calls noMoreData.
                if(model == null || model.getData() == null || model.getData().getUsers().size() <= 0){
                    if(page != 1){
                        view.noMoreData();
                    }else{
                        view.noData();
                    }
                }else{
                    view.showDatas(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestFansAndCares(String nickName, int page, HttpResponseHandler<RemindSeeModel> handler){
        String url = RestApi.URL.Dynamic.GetFansAndCares;
        Map<String,Object> params = new HashMap<>();
        params.put("nickname",nickName);
        params.put("page",page);
        // The request is sent without a connectivity check, so being offline shows up through
        // onFalure.
        HttpUtil.get(url, params, handler);
    }
}
