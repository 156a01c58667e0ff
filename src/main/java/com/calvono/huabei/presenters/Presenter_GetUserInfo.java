/*
 * Runs four independent background fetches for the logged-in session: refreshing the cached user
 * profile, syncing the ski ranch list into a local database, checking for an app update and
 * reading the new-message count. Each public method pairs with a private fetch that builds the URL
 * and sends a GET. Success handlers check the response for nulls before touching the cache or the
 * view, and failures only show a toast. No method here shows a progress bar, and the ski ranch
 * sync parses and writes on a new thread and then releases the database connection.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.db.DBManager;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_CheckUpdate;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_GetUserInfo {

    private Activity activity;
    private Inter_CheckUpdate view;

    public Presenter_GetUserInfo(Activity activity, Inter_CheckUpdate view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取并缓存用户信息
     */
    public void getUserInfo() {
        fetchUserInfo(new DefaultHttpResponseHandler<PersonalCenterInfo>() {
            @Override
            public void onSuccess(int statusCode, PersonalCenterInfo model) {
                handleUserInfo(statusCode, model);
            }

            public void handleUserInfo(int statusCode, PersonalCenterInfo data) {
                // Only a response that carries a user object overwrites the stored login;
                // otherwise the previously cached user is kept.
                if (data != null && data.getData() != null && data.getData().getUser() != null) {
                    LoginManager.saveUserLogined(activity, data.getData().getUser());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    /**
     * A logged-in user must already be stored to supply the uuid; when none is, no request is sent
     * and neither callback runs.
     */
    private void fetchUserInfo(HttpResponseHandler<PersonalCenterInfo> mListener) {
        PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
        if (user != null) {
            final String uuid = user.getUuid();
            String url = RestApi.URL.PersonalCenter.GetSelfPersonalInfo + "/" + uuid;
            HttpUtil.get(url, mListener);
        }
    }

    public void getSkiRanches() {
        fetchSkiRanches(new DefaultHttpResponseHandler<Object>() {

            @Override
            public void onSuccess(int statusCode, final Object ob) {
                // Parsing and the per-row database writes run on a new thread so they stay off the
                // callback thread; nothing reports back to the view when they finish.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stays null when the body has no "data" object or no "ski_ranches" array,
                        // or fails to parse, and that skips the writes below.
                        List<SkiRanchDbEntity> dbEntities = null;
                        String jsonStr = JsonUtil.toJsonObj(ob);
                        try {
                            JSONObject obj = new JSONObject(jsonStr);
                            if (obj.has("data")) {
                                try {
                                    JSONObject data = obj.getJSONObject("data");
                                    if (data.has("ski_ranches")) {
                                        // The array is turned back into text so that JsonUtil can
                                        // map it to SkiRanchDbEntity objects through the Gson
                                        // TypeToken.
                                        String ski_ranches = String.valueOf(data.getJSONArray("ski_ranches"));
                                        dbEntities = JsonUtil.jsonToList(ski_ranches,
                                                new TypeToken<List<SkiRanchDbEntity>>() {
                                                }.getType());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // An empty or null list writes nothing, but the connection is still
                        // released below.
                        if (dbEntities != null && dbEntities.size() > 0) {
                            for (SkiRanchDbEntity skiRanchDbEntity : dbEntities) {
                                SkiRanchDB.getInstance().saveOrUpdate(skiRanchDbEntity);
                            }
                        }
                        // Runs whether or not anything was parsed, so every success path releases
                        // the connection; onFalure releases it as well.
                        DBManager.getInstance().releaseConn();
                    }
                }).start();

            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
                DBManager.getInstance().releaseConn();
            }
        });
    }

    private void fetchSkiRanches(HttpResponseHandler<Object> mListener) {
        String url = RestApi.URL.Trail.GetSkiRanches;
        HttpUtil.get(url, mListener);
    }

    public void checkUpdate() {
        fetchCheckUpdate(new DefaultHttpResponseHandler<CheckUpdateModel>() {
            @Override
            public void onSuccess(int statusCode, CheckUpdateModel model) {
                handleCheckUpdate(statusCode, model);
            }

            public void handleCheckUpdate(int statusCode, CheckUpdateModel data) {
                // When the response carries no data, the view is not called at all.
                if (data != null && data.getData() != null) {
                    view.showUpdateData(data.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void fetchCheckUpdate(HttpResponseHandler<CheckUpdateModel> mListener) {
        String url = RestApi.URL.PersonalCenter.CheckUpdate;
        HttpUtil.get(url, mListener);
    }

    /**
     * Reads the new-message count; a response without data leaves the view unchanged.
     */
    public void getNewMessage() {
        fetchNewMessCount(new DefaultHttpResponseHandler<NewMessCountModel>() {
            @Override
            public void onSuccess(int statusCode, NewMessCountModel model) {
                handleNewMessCount(statusCode, model);
            }

            public void handleNewMessCount(int statusCode, NewMessCountModel data) {
                if (data != null && data.getData() != null) {
                    view.showNewMess(data.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                ToastUtils.show(activity, error.getMsg());
            }
        });
    }

    private void fetchNewMessCount(HttpResponseHandler<NewMessCountModel> mListener) {
        String url = RestApi.URL.PersonalCenter.GetNewMessCount;
        HttpUtil.get(url, mListener);
    }
}
