/*
 * Sends a new club application and fetches the added-club name data, reporting results through the
 * event bus rather than return values. applyNewClub wraps its request in a progress indicator on
 * the view and posts a success event. getClubName runs without the indicator, posts an event
 * carrying the response and the caller's fromWhere, and reports failures with a toast on the
 * activity.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.ApplyClubSuccessEveBus;
import com.calvono.huabei.model.ClubModel;
import com.calvono.huabei.model.ClubNameModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_ApplyNewClub {
    private CommonInter view;
    private Activity activity;

    public Presenter_ApplyNewClub(Activity activity, CommonInter view) {
        this.activity = activity;
        this.view = view;
    }

    public void applyNewClub(ClubModel newClub) {
        view.showProgressBar();
        submitClub(newClub, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int status, CommonModel data) {
                view.hideProgressBar();
                // Success is broadcast as an event carrying true; the response body is not
                // inspected and no toast is shown.
                HermesEventBus.getDefault().post(new ApplyClubSuccessEveBus(true));
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void submitClub(ClubModel newClub, HttpResponseHandler<CommonModel> res) {
        // The application is posted to the url constant named GetClubDetail. Every listed
        // ClubModel field is sent, with the logo going under logo_base64 exactly as getLogo
        // returns it.
        String url = RestApi.URL.HomePage.GetClubDetail;
        Map<String, Object> params = new HashMap<>();
        params.put("name", newClub.getName());
        params.put("desc", newClub.getDesc());
        params.put("creator_name", newClub.getCreator_name());
        params.put("creator_mail", newClub.getCreator_mail());
        params.put("city", newClub.getCity());
        params.put("logo_base64", newClub.getLogo());
        params.put("creator_id", newClub.getCreator_id());

        HttpUtil.post(url, params, res);
    }

    /**
     * fromWhere is not sent to the server. It only travels with the event so receivers can tell which
     * screen asked.
     */
    public void getClubName(final int fromWhere) {

        requestClubName(new DefaultHttpResponseHandler<ClubNameModel>() {
            @Override
            public void onSuccess(int status, ClubNameModel data) {
                // No event is posted when the response lacks a club object, so receivers get
                // nothing in that case.
                if (data != null && data.getData() != null && data.getData().getClub() != null) {
                    HermesEventBus.getDefault().post(new AddedClubNameEveBus(data, fromWhere));
                }
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                // Failures go through ToastUtils on the activity instead of the view, so this path
                // never touches the view's progress state.
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    private void requestClubName(HttpResponseHandler<ClubNameModel> res) {
        String url = RestApi.URL.HomePage.GetAddedClubName;
        HttpUtil.get(url, res);
    }
}
