/*
 * Manages the user's block list: blocks one user, loads the list and unblocks one user, each
 * wrapped in show and hide calls on the progress bar of an Inter_BlackList view. Blocking and
 * unblocking send the single id as a one-element block_ids array. Their success only hides the
 * progress bar and does not reload the list. Every failure hides the bar and passes the server
 * message to view.showToast.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.BlackListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_BlackList;

import java.util.HashMap;
import java.util.Map;

public class Presenter_DeFriend {
    private Activity activity;
    private Inter_BlackList view;

    public Presenter_DeFriend(Activity activity, Inter_BlackList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The progress bar is shown before the request; both callback branches hide it.
     */
    public void toDefriend(int id){
        view.showProgressBar();
        requestDefriend(id, new DefaultHttpResponseHandler<BlackListModel>(){
            @Override
            public void onSuccess(int requestCode, BlackListModel result) {
                onDefriendResult(requestCode,result);
            }

            public void onDefriendResult(int requestCode, BlackListModel result) {
                view.hideProgressBar();
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void requestDefriend(int id, HttpResponseHandler<BlackListModel> callback) {
        // Blocking POSTs to the same GetBlockList URL that getDefriendList reads with a GET.
        String url = RestApi.URL.PersonalCenter.GetBlockList;
        // block_ids is an array parameter, so one id is sent as a one-element array, for example
        // 15 becomes {15}.
        int[] ids = {id};
        Map<String, Object> params = new HashMap<>();
        params.put("block_ids", ids);

        HttpUtil.post(url, params, callback);
    }

    public void getDefriendList(){
        view.showProgressBar();
        requestDefriendList(new DefaultHttpResponseHandler<BlackListModel>(){
            @Override
            public void onSuccess(int requestCode, BlackListModel result) {
                onDefriendListResult(requestCode,result);
            }

            public void onDefriendListResult(int requestCode, BlackListModel result) {
                view.hideProgressBar();
                // Data is shown only when the users list is non-empty. A null result, null data, a
                // null list and an empty list all go to noData, since this list has no paging.
                if (result != null&&result.getData() != null&&result.getData().getUsers()!= null&&result.getData().getUsers().size()>0){
                    view.showDatas(result.getData());
                }else {
                    view.noData();
                }
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void requestDefriendList(HttpResponseHandler<BlackListModel> callback) {
        String url = RestApi.URL.PersonalCenter.GetBlockList;

        // Plain GET with no parameters or page number.
        HttpUtil.get(url, callback);
    }

    public void removeDefriend(int id){
        view.showProgressBar();
        requestRemoveDefriend(id, new DefaultHttpResponseHandler<BlackListModel>(){
            @Override
            public void onSuccess(int requestCode, BlackListModel result) {
                onRemoveDefriendResult(requestCode,result);
            }

            public void onRemoveDefriendResult(int requestCode, BlackListModel result) {
                view.hideProgressBar();
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void requestRemoveDefriend(int id, HttpResponseHandler<BlackListModel> callback) {
        // Unblocking sends a DELETE to UnBlockLetter with the same one-element block_ids shape as
        // blocking.
        String url = RestApi.URL.PersonalCenter.UnBlockLetter;
        int[] ids = {id};
        Map<String, Object> params = new HashMap<>();
        params.put("block_ids", ids);

        HttpUtil.delete(url,params, callback);
    }
}
