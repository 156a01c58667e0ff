/*
 * Submits a request to add a new wall from a ski area name, an address, a description and an
 * optional track id. On success it announces the result on the event bus; on failure it shows the
 * server's error message as a toast on the activity.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AddWallSuccessEveBus;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_ApplyNewWall {
    private Activity activity;

    public Presenter_ApplyNewWall(Activity activity) {
        this.activity = activity;
    }

    public void addNewWall(String skiName, int trailId, String addressName, String discriptName) {
        postNewWall(skiName, trailId, addressName, discriptName, new DefaultHttpResponseHandler<CommonModel>() {
            @Override
            public void onSuccess(int status, CommonModel data) {
                // The event carries only true; the response body is ignored.
                HermesEventBus.getDefault().post(new AddWallSuccessEveBus(true));
            }

            @Override
            public void onFalure(int status, ErrorInfo errorInfo) {
                ToastUtils.show(activity, errorInfo.getMsg());
            }
        });
    }

    private void postNewWall(String skiName, int trailId, String addressName, String discriptName, HttpResponseHandler<CommonModel> res) {
        String url = RestApi.URL.HomePage.ApplyNewWall;

        Map<String, Object> params = new HashMap<>();
        // category is always 1 here. Device model, OS release, terminal and app version are
        // attached to every request alongside the user's text.
        params.put("category", 1);
        params.put("ski_ranch_name", skiName);
        params.put("address", addressName);
        params.put("desc", discriptName);
        // A trailId of 0 leaves track_id out of the form entirely rather than sending 0; for
        // example, 42 is sent as track_id=42.
        if (trailId != 0) {
            params.put("track_id", trailId);
        }
        params.put("device_model", TDeviceUtils.getMobileType());
        params.put("system_release", TDeviceUtils.getOSVer());
        params.put("terminal", "android");
        params.put("version_code", TDeviceUtils.getVersionCode(activity));
        params.put("version_name", TDeviceUtils.getVersionName(activity));

        HttpUtil.post(url, params, res);
    }
}
