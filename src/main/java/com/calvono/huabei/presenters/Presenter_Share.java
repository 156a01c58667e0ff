/*
 * Requests shareable content and triggers withdrawals for an Inter_ShareContent view. getContent
 * turns a numeric flag plus up to two string arguments into query parameters for the ShareContent
 * endpoint, and passes any non-null data to showContent. clearAmount calls the Withdraw endpoint;
 * on success it toasts the server message and broadcasts a WithdrawSuccessEveBus on the
 * HermesEventBus. Neither path uses a progress bar, and failures are toasted through the activity.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.WithdrawSuccessEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 分享内容界面的mvp
 */

public class Presenter_Share {

    private Inter_ShareContent view;
    private Activity activity;

    public Presenter_Share(Activity activity, Inter_ShareContent view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * params1 and params2 mean different things for each flag; requestShareContent decides which
     * key each one lands in.
     */
    public void getContent(String params1, String params2, int flag) {
        requestShareContent(params1, params2, flag, new DefaultHttpResponseHandler<ShareContentModel>() {
            @Override
            public void onSuccess(int status, ShareContentModel data) {
                handleShareContent(status, data);
            }

            private void handleShareContent(int statusCode, ShareContentModel shareContentModel) {
                // A reply with null data is dropped without any view callback or toast.
                if (shareContentModel != null && shareContentModel.getData() != null) {
                    view.showContent(shareContentModel.getData());
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void requestShareContent(String params1, String params2, int flag, HttpResponseHandler<ShareContentModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.PersonalCenter.ShareContent;
        Map<String, Object> params = new HashMap<>();
        // The flag picks the share kind and the keys. For flag 8 with params1 "5" and params2 "9",
        // the query is kind=club, user_id=5, club_id=9. There is no default case, so flags 0, 2,
        // 6, 7 and 9 and any unlisted value leave the map empty, and the GET is sent with no
        // parameters.
        switch (flag) {
            case 0:
                break;
            case 1:
                params.put("kind", "photo");
                params.put("photo_id", params1);
                break;
            case 2:
                break;
            case 3:
                params.put("kind", "history_track");
                params.put("user_id", params1);
                break;
            case 4:
                params.put("kind", "event");
                params.put("event_id", params1);
                break;
            case 5:
                params.put("kind", "track_detail");
                params.put("track_id", params1);
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                params.put("kind", "club");
                params.put("user_id", params1);
                params.put("club_id", params2);
                break;
            case 9:
                break;
            case 10:
                params.put("kind", "ranking_list");
                break;
            case 11:
                // The argument order is reversed compared with case 8: here params1 is the medal
                // id and params2 the user id.
                params.put("kind", "medal");
                params.put("medal_id", params1);
                params.put("user_id", params2);
                break;
            case 12:
                params.put("kind", "promoting");
                params.put("activity_id", params1);
                break;
            case 13:
                params.put("kind", "promoted");
                params.put("activity_id", params1);
                break;
            case 14:
                params.put("kind", "invite_friend");
                params.put("user_id", params1);
                break;
            case 15:
                params.put("kind", "user_product");
                params.put("user_product_id", params1);
                break;
            case 16:
                params.put("kind", "product_detail");
                params.put("product_id", params1);
                break;
            case 17:
                params.put("kind", "video");
                params.put("huabei_tv_id", params1);
                break;
            case 18:
                params.put("kind", "photo_wall");
                params.put("photo_wall_id", params1);
                // params2 is optional for the photo wall; when it is null, no user_id key is added
                // at all.
                if (params2 != null) {
                    params.put("user_id", params2);
                }
                break;
            case 19:
                params.put("kind", "snow_summary");
                params.put("user_id", params1);
                break;
            case 20:
                params.put("kind", "consultation");
                params.put("consultation_id", params1);
                break;
            case 21:
                params.put("kind", "club_photo_wall");
                params.put("club_id", params1);
                break;
            case 22:
                params.put("kind", "room");
                params.put("room_id", params1);
                break;
            case 23:
                // params1 is sent as the day value, and params2 goes under user_uuid rather than
                // user_id.
                params.put("kind", "track_detail_day");
                params.put("day", params1);
                params.put("user_uuid", params2);
                break;
            case 24://活动的相册
                params.put("kind", "act_photo");
                params.put("activity_id", params1);
                break;
            case 25://活动的视频
                params.put("kind", "act_video");
                params.put("activity_id", params1);
                break;
            case 26://活动的内容
                params.put("kind", "story");
                params.put("activity_id", params1);
                break;
            case 27://活动的链接
                params.put("kind", "act_url");
                params.put("activity_id", params1);
                break;
            case 28:
                params.put("kind", "ski_ranch");
                params.put("ski_ranch_id", params1);
                break;
            case 29:
                params.put("kind", "insurance");
                // params2 becomes the instype value, alongside hbpro_id taken from params1.
                params.put("hbpro_id", params1);
                params.put("instype", params2);
                break;
            case 30:
                params.put("kind", "insurance_list");
                break;
            case 31:
                params.put("kind", "wl_ticket");
                break;
            case 32:
                params.put("kind","topic");
                params.put("topic_id",params1);
                break;
        }
        // Every flag ends at the same ShareContent URL; only the parameter map differs.
        HttpUtil.get(url, params, defaultHttpResponseHandler);
    }

    /**
     * 提现
     */
    public void clearAmount() {
        requestWithdraw(new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int status, CommonModel data) {
                handleWithdraw(status, data);
            }

            private void handleWithdraw(int statusCode, CommonModel commonModel) {
                // The toast shows the server's own message before the success event is posted.
                ToastUtils.show(activity,commonModel.getMsg());
                // Components listening on HermesEventBus learn of the withdrawal through this
                // event, which is posted only from the success path.
                HermesEventBus.getDefault().post(new WithdrawSuccessEveBus(true));
            }

            @Override
            public void onFalure(int status, ErrorInfo error) {
                ToastUtils.show(activity,error.getMsg());
            }
        });
    }

    private void requestWithdraw(HttpResponseHandler<CommonModel> defaultHttpResponseHandler) {
        // The withdrawal is requested with GET, carries no parameters and has no network check.
        HttpUtil.get(RestApi.URL.PersonalCenter.Withdraw, defaultHttpResponseHandler);
    }
}
