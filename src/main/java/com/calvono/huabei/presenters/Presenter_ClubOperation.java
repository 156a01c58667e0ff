/*
 * Sends club membership and moderation requests (join, quit, remove or reject a member, lift a
 * block, grant or revoke manager rights), a request for the names of joined clubs, and follow and
 * unfollow requests. Each public method pairs with a private request builder and supplies a
 * DefaultHttpResponseHandler. The six membership and moderation handlers toast the server message
 * on success and post an event on the default HermesEventBus, and every failure branch toasts the
 * error message. Most builders check NetWorkUtils first and only toast a no-network hint when
 * offline, in which case no callback fires.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AddClubSuccessEveBus;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.ClubNameModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.model.NegateMemberEveBus;
import com.calvono.huabei.model.QuitClubSuccessEveBus;
import com.calvono.huabei.model.UpdateDatasEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_ClubOperation {
    /**
     * Used as the context for every toast this class shows.
     */
    private Activity activity;

    public Presenter_ClubOperation(Activity activity) {
        this.activity = activity;
    }

    /**
     * Joins the given club. On success the server message is toasted and
     * AddClubSuccessEveBus(true) is posted so subscribers can react to the new membership.
     */
    public void addClub(String clubId){
        joinClub(clubId, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onAddClubResult(requestCode,result);
            }

            // Reached only through onSuccess, so a failed join never posts the success event.
            public void onAddClubResult(int requestCode, CommonModel result) {
                ToastUtils.show(activity,result.getMsg());
                HermesEventBus.getDefault().post(new AddClubSuccessEveBus(true));
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 加入社团
     *
     * @param clubId    俱乐部id
     * @param callback
     */
    private void joinClub(String clubId, HttpResponseHandler<CommonModel> callback) {
        // Built from the club detail base plus the id and a join segment; for clubId "42" the URL
        // is base/42/join.
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/join";
        Map<String, Object> params = new HashMap<>();
        // The join needs nothing from the caller but the club id; the body carries only page set
        // to 1, the same fixed value the other POST builders here send.
        params.put("page", 1);

        // When offline the hint is toasted and the callback is never invoked, so neither the
        // success event nor the error toast occurs.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Leaves the given club; mirrors addClub but posts QuitClubSuccessEveBus(true) on success.
     */
    public void quitClub(String clubId){
        requestQuitClub(clubId, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onQuitClubResult(requestCode,result);
            }

            public void onQuitClubResult(int requestCode, CommonModel result) {
                ToastUtils.show(activity,result.getMsg());
                HermesEventBus.getDefault().post(new QuitClubSuccessEveBus(true));
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 退出社团
     *
     * @param clubId    俱乐部id
     * @param callback
     */
    private void requestQuitClub(String clubId, HttpResponseHandler<CommonModel> callback) {
        // Same base as join with a quit segment, sent as a DELETE with no parameters; for clubId
        // "42" the URL is base/42/quit.
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/quit";

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.delete(url, callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * fromWhere is not sent to the server. It is handed unchanged to AddedClubNameEveBus alongside
     * the result.
     */
    public void getClubName(int fromWhere){
        getAddedClubName(new DefaultHttpResponseHandler<ClubNameModel>(){
            @Override
            public void onSuccess(int requestCode, ClubNameModel result) {
                onClubNameResult(requestCode,result);
            }

            public void onClubNameResult(int requestCode, ClubNameModel result) {
                // The event is posted only when the result, its data and its club are all
                // non-null; otherwise success stays silent, with no toast and no event, so
                // subscribers cannot count on an event arriving.
                if (result!=null&&result.getData()!=null&&result.getData().getClub()!=null){
                    HermesEventBus.getDefault().post(new AddedClubNameEveBus(result,fromWhere));
                }
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 获取已加入俱乐部的名字
     *
     * @param callback
     */
    private void getAddedClubName(HttpResponseHandler<ClubNameModel> callback) {
        // Issued without a connectivity check, so the request goes to HttpUtil whatever the
        // network state.
        HttpUtil.get(RestApi.URL.HomePage.GetAddedClubName, callback);
    }

    /**
     * member must be non-null because its id is read before any request is sent. The same member
     * object travels in NegateMemberEveBus, so subscribers can tell which entry the change applies
     * to.
     */
    public void negateMember(String clubId, MemberListModel.DataBean.MembersBean member,String type){
        deleteMember(clubId, member.getId(),type, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onNegateMemberResult(requestCode,result);
            }

            public void onNegateMemberResult(int requestCode, CommonModel result) {
                ToastUtils.show(activity,result.getMsg());
                HermesEventBus.getDefault().post(new NegateMemberEveBus(true,member));
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 删除 / 拒绝 会员
     *
     * @param clubId
     * @param memberId
     * @param callback
     */
    private void deleteMember(String clubId, int memberId, String type, HttpResponseHandler<CommonModel> callback) {
        // For clubId "42" and memberId 7 the URL is base/42/club_users/7; type is passed through
        // unchanged as the only DELETE parameter.
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/club_users/" + String.valueOf(memberId);
        Map<String, Object> params = new HashMap<>();
        params.put("type",type);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.delete(url,params,callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Lifts a block on a club member. Success posts the generic UpdateDatasEveBus(true), the same
     * event setManager and cancelManager post, so a subscriber cannot tell which of the three
     * succeeded.
     */
    public void cancelBlack(String clubId,int memberId){
        cancelBlock(clubId, memberId, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onCancelBlockResult(requestCode,result);
            }

            public void onCancelBlockResult(int requestCode, CommonModel result) {
                ToastUtils.show(activity,result.getMsg());
                HermesEventBus.getDefault().post(new UpdateDatasEveBus(true));
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 解除拉黑
     * @param clubId
     * @param memberId
     * @param callback
     */
    private void cancelBlock(String clubId, int memberId, HttpResponseHandler<CommonModel> callback) {
        // For clubId "42" and memberId 7 the URL is base/42/club_users/7/cancel_block, sent as a
        // POST.
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/club_users/" + String.valueOf(memberId) + "/cancel_block";
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Grants manager rights to a club member; success toasts the message and posts
     * UpdateDatasEveBus(true).
     */
    public void setManager(String clubId, int memberId){
        setManagerRequest(clubId, memberId, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onSetManagerResult(requestCode,result);
            }

            public void onSetManagerResult(int requestCode, CommonModel result) {
                ToastUtils.show(activity,result.getMsg());
                HermesEventBus.getDefault().post(new UpdateDatasEveBus(true));
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 设置管理员
     * @param clubId
     * @param memberId
     * @param callback
     */
    private void setManagerRequest(String clubId, int memberId, HttpResponseHandler<CommonModel> callback) {
        // For clubId "42" and memberId 7 the URL is base/42/club_users/7/set_manager.
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/club_users/" + String.valueOf(memberId) + "/set_manager";
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Revokes manager rights; same flow and refresh event as setManager.
     */
    public void cancelManager(String clubId, int memberId){
        cancelManagerRequest(clubId, memberId, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onCancelManagerResult(requestCode,result);
            }

            public void onCancelManagerResult(int requestCode, CommonModel result) {
                ToastUtils.show(activity,result.getMsg());
                HermesEventBus.getDefault().post(new UpdateDatasEveBus(true));
            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    /**
     * 撤销管理员
     * @param clubId
     * @param memberId
     * @param callback
     */
    private void cancelManagerRequest(String clubId, int memberId, HttpResponseHandler<CommonModel> callback) {
        // For clubId "42" and memberId 7 the URL is base/42/club_users/7/cancel_manager.
        String url = RestApi.URL.HomePage.GetClubDetail + "/" + clubId + "/club_users/" + String.valueOf(memberId) + "/cancel_manager";
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Follows the user with the given id. Only a failure gives visible feedback, as a toast.
     */
    public void toCare(final int id){
        care(id, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onCareResult(requestCode,result);
            }

            public void onCareResult(int requestCode, CommonModel result) {

            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    private void care(int id, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.PersonalCenter.Care;
        Map<String, Object> params = new HashMap<>();
        // The target user id goes in the POST body as follow_id.
        params.put("follow_id", id);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.post(url, params, callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Counterpart of toCare; likewise only failures are toasted.
     */
    public void toUnCare(final int id){
        unCare(id, new DefaultHttpResponseHandler<CommonModel>(){
            @Override
            public void onSuccess(int requestCode, CommonModel result) {
                onUnCareResult(requestCode,result);
            }

            public void onUnCareResult(int requestCode, CommonModel result) {

            }

            @Override
            public void onFalure(int requestCode, ErrorInfo errorInfo) {
                ToastUtils.show(activity,errorInfo.getMsg());
            }
        });
    }

    private void unCare(int id, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.PersonalCenter.UnCare;
        Map<String, Object> params = new HashMap<>();
        params.put("follow_id", id);

        if (NetWorkUtils.isNetworkConnected()) {
            // Unfollow is a DELETE to the UnCare endpoint carrying the same follow_id parameter as
            // the follow request.
            HttpUtil.delete(url, params,callback);
        } else {
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

}
