/*
 * Fetches the count of new messages with one parameterless GET and passes the response's data to
 * the Inter_Message view, or shows its error message as a toast on failure.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Message;

public class Presenter_Message {
    private Activity activity;
    private Inter_Message view;

    public Presenter_Message(Activity activity, Inter_Message view) {
        this.activity = activity;
        this.view = view;
    }

    public void getNewMessage() {
        loadNewMessage(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                // The raw handler delivers an Object, which is cast to NewMessCountModel. The view
                // is called only when both the model and its data are present, so an empty
                // response changes nothing.
                showNewMessCount(code, (NewMessCountModel) response);
            }

            public void showNewMessCount(int code, NewMessCountModel response) {
                if (response != null && response.getData() != null) {
                    view.showData(response.getData());
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                // No progress bar is used for this request, so failure only shows the ErrorInfo
                // message.
                view.showToast(info.getMsg());
            }
        });
    }


    private void loadNewMessage(HttpResponseHandler<NewMessCountModel> handler) {
        String url = RestApi.URL.PersonalCenter.GetNewMessCount;
        HttpUtil.get(url, handler);
    }
}
