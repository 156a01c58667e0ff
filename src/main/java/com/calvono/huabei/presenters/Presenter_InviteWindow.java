/*
 * Accepts or rejects one invite from the invite popup by sending a PUT with the chosen status to
 * the invite list URL plus the invite id. On success, only status 1 has a visible effect, opening
 * the chat room; other statuses finish silently. Failures show the server message through the
 * Inter_InviteWindow view.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_InviteWindow;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description：邀请框的Presenter层
 */
public class Presenter_InviteWindow {

    private final Inter_InviteWindow inviteWindowView;
    private final Activity activity;

    public Presenter_InviteWindow(Activity activity, Inter_InviteWindow inviteWindowView){
        this.activity = activity;
        this.inviteWindowView = inviteWindowView;
    }

    //接受/拒绝邀约
    public void dealInviteInfo(final int status, String inviteId) {
        // Unlike the invite list presenter, no list refresh follows a successful response here.
        requestDealInviteInfo(status, inviteId,new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                //当status为1时,直接跳到聊天室界面
                if (status == 1){
                    ToggleActivityUtils.toChatRoomActivity(activity,1);
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                inviteWindowView.showToast(error.getMsg());
            }
        });
    }

    private void requestDealInviteInfo(int status, String inviteId, DefaultHttpResponseHandler<Object> responseHandler) {
        // The URL and parameter shape match the invite list presenter's request, so both screens
        // update invites through the same endpoint.
        String url = RestApi.URL.Trail.GetInviteList +"/"+inviteId;
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        HttpUtil.put(url, params, responseHandler);
    }


}
