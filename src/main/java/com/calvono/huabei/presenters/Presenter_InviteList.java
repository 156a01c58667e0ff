/*
 * Manages the invite list: it fetches the list, clears all invites, and accepts or rejects a
 * single invite, reporting to the Inter_InviteList view. Clearing and accepting or rejecting both
 * call getInviteInfolist again on success, so the view refreshes through the same path as the
 * first load. Accepting an invite (status 1) also opens the chat room screen using the stored
 * Activity. Every failure is shown as a toast with the server message.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.InviteListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_InviteList;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * description：邀约列表的Presenter层
 */
public class Presenter_InviteList {
    /**
     * Receives list, empty-content and toast calls from all three operations.
     */
    private final Inter_InviteList inviteListView;
    private final Activity activity;

    public Presenter_InviteList(Activity activity, Inter_InviteList inviteListView){
        this.activity = activity;
        this.inviteListView = inviteListView;
    }

    //获取邀约列表
    public void getInviteInfolist(){
        requestInviteList(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                handleInviteList(statusCode, (InviteListModel) obj);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                inviteListView.showToast(error.getMsg());
            }

             void handleInviteList(int statusCode, InviteListModel model) {
                // An empty invite_room_users list shows the no-content state, and any other size
                // passes the whole model to showInviteList.
                if (model.getData().getInvite_room_users().size() != 0) {
                    inviteListView.showInviteList(model);
                 }else {
                    inviteListView.showNoContent();
                }
            }
        });
    }

    /**
     * A plain GET with no parameters; the handler built in getInviteInfolist receives the result.
     */
    private void requestInviteList(DefaultHttpResponseHandler<InviteListModel> responseHandler) {
        String url = RestApi.URL.Trail.GetInviteList;
        HttpUtil.get(url, responseHandler);
    }

    //清空邀约信息
    public void clearInviteInfo(){
        // On success the list is fetched again so the view reflects the cleared state. A failure
        // shows the error message.
        requestClearInviteInfo(new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                //清空邀约信息成功后重新获取邀约列表
                getInviteInfolist();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                inviteListView.showToast(error.getMsg());
            }
        });
    }

    private void requestClearInviteInfo(DefaultHttpResponseHandler<Object> responseHandler){
        String url = RestApi.URL.Trail.ClearInviteInfo;
        // Sent as an HTTP DELETE with no parameters, and the result is handled by the callbacks in
        // clearInviteInfo.
        HttpUtil.delete(url, responseHandler);
    }

    //接受/拒绝邀约
    public void dealInviteInfo(final int status, String inviteId) {
        // Both status 1 and other statuses trigger the list refresh on success, but only status 1
        // navigates.
        requestDealInviteInfo(status, inviteId,new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                //相应的处理完之后 重新获取邀约列表
                getInviteInfolist();
                //当status为1时,直接跳到聊天室界面
                if (status == 1){
                    // getInviteInfolist has already been called by this point, so the refresh
                    // request is started before the chat room opens.
                    ToggleActivityUtils.toChatRoomActivity(activity,1);
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                inviteListView.showToast(error.getMsg());
            }
        });
    }

    /**
     * 接受/拒绝邀约
     * @param status 1 表示接受邀请
     */
    private void requestDealInviteInfo(int status, String inviteId, DefaultHttpResponseHandler<Object> responseHandler) {
        // The invite id is appended as a path segment, so id 42 targets GetInviteList + "/42", and
        // status is sent as a PUT parameter.
        String url = RestApi.URL.Trail.GetInviteList +"/"+inviteId;
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        HttpUtil.put(url, params, responseHandler);
    }

}
