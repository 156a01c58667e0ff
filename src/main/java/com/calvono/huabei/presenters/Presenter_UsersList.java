/*
 * Requests filtered user lists (fans, followed users, recommended users and nearby users) from one
 * shared list endpoint and passes the results to an Inter_UserList view. Each public method shows
 * a progress bar, builds its query through a private fetch helper, and supplies an anonymous
 * handler. That handler hides the bar and then shows the list, signals an empty state, or toasts
 * the server's error message. The queries differ mainly in which filter key they send. The
 * recommended and nearby queries also add the logged-in user's id and the latitude and longitude
 * saved in preferences.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.UserListModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_UserList;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class Presenter_UsersList {

    private Activity activity;
    private Inter_UserList view;

    public Presenter_UsersList(Activity activity, Inter_UserList view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The page argument decides the empty-state callback: an empty page 1 calls noData and any
     * other empty page calls noMoreData. requestTime is passed on unchanged as request_time.
     */
    public void getFansList(String userId, int fans, String nickname, final int page, long requestTime) {
        view.showProgressBar();
        fetchFansList(userId, fans, nickname, page, requestTime, new DefaultHttpResponseHandler<UserListModel>() {
            @Override
            public void onSuccess(int statusCode, UserListModel model) {
                handleUserList(statusCode, model);
            }

            public void handleUserList(int statusCode, UserListModel model) {
                view.hideProgressBar();
                // A null model, null data, a null users list or zero users all go to the empty
                // branch, so showDataList is only reached with at least one user.
                if (model == null || model.getData() == null || model.getData().getUsers() == null || model.getData().getUsers().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * All five arguments go into the query map as given. The fans key is what sets this query
     * apart from the follows, recommendeds and nearbies queries sent to the same FilterUsersList
     * endpoint.
     */
    private void fetchFansList(String userId, int fans, String nickname, int page, long requestTime, HttpResponseHandler<UserListModel> handler) {
        String get_usersList = RestApi.URL.PersonalCenter.FilterUsersList;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("fans", fans);
        params.put("nickname", nickname);
        params.put("page", page);
        params.put("request_time", requestTime);

        // When offline, no request is sent and neither callback runs. A toast is shown and the
        // progress bar is hidden.
        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(get_usersList, params, handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Follows the same flow as getFansList but has no request time, and the follows value is sent
     * in place of fans.
     */
    public void getCareList(String userId, int follows, String nickname, final int page) {
        view.showProgressBar();
        fetchCareList(userId, follows, nickname, page, new DefaultHttpResponseHandler<UserListModel>() {
            @Override
            public void onSuccess(int statusCode, UserListModel model) {
                handleUserList(statusCode, model);
            }

            public void handleUserList(int statusCode, UserListModel model) {
                view.hideProgressBar();
                if (model == null || model.getData() == null || model.getData().getUsers() == null || model.getData().getUsers().size() <= 0) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * Builds the same map as fetchFansList without request_time, using follows as the filter key.
     * Its offline branch works the same way as the one in fetchFansList.
     */
    private void fetchCareList(String userId, int follows, String nickname, int page, HttpResponseHandler<UserListModel> handler) {
        String get_usersList = RestApi.URL.PersonalCenter.FilterUsersList;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("follows", follows);
        params.put("nickname", nickname);
        params.put("page", page);

        if (NetWorkUtils.isNetworkConnected()) {
            HttpUtil.get(get_usersList, params, handler);
        } else {
            view.hideProgressBar();
            ToastUtils.show(activity, R.string.no_network_hint);
        }
    }

    /**
     * Unlike the paged lists, this takes no page and has no empty-state handling. When the model
     * or its data is null, the progress bar is hidden and the view receives nothing. An empty
     * users list is still passed to showDataList.
     */
    public void getRecommendList(int recommended) {
        view.showProgressBar();
        fetchRecommendList(recommended, new DefaultHttpResponseHandler<UserListModel>() {
            @Override
            public void onSuccess(int statusCode, UserListModel model) {
                handleRecommendList(statusCode, model);
            }

            public void handleRecommendList(int statusCode, UserListModel model) {
                view.hideProgressBar();
                if (model != null && model.getData() != null) {
                    view.showDataList(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * Unlike fetchFansList, this calls HttpUtil.get whatever the connectivity state. The user id
     * comes from LoginManager for the current activity, and lat and lng are read from the
     * save_latitude_info and save_longitude_info preference keys.
     */
    private void fetchRecommendList(int recommended, HttpResponseHandler<UserListModel> handler) {
        String get_recommendList = RestApi.URL.PersonalCenter.FilterUsersList;
        int userId = LoginManager.getUserLogined(activity).getId();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("recommendeds", recommended);
        float lat = PreferencesUtils.getFloat(activity, "save_latitude_info");
        float lng = PreferencesUtils.getFloat(activity, "save_longitude_info");
        params.put("lat", lat);
        params.put("lng", lng);

        HttpUtil.get(get_recommendList, params, handler);
    }

    /**
     * Paged like the fans list, but the empty check looks only at the model and its data. A
     * non-null data object with no users therefore goes to showDataList rather than to noData or
     * noMoreData.
     */
    public void getNearbyList(int nearby, int gender, int preference, int skill_level, final int page) {
        view.showProgressBar();
        fetchNearbyList(nearby, gender, preference, skill_level, page, new DefaultHttpResponseHandler<UserListModel>() {
            @Override
            public void onSuccess(int statusCode, UserListModel model) {
                handleNearbyList(statusCode, model);
            }

            public void handleNearbyList(int statusCode, UserListModel model) {
                view.hideProgressBar();
                if (model == null || model.getData() == null) {
                    if (page != 1) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                } else {
                    view.showDataList(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                view.hideProgressBar();
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * Combines the four filter values, the logged-in user id, the stored coordinates and the page
     * into one query. Like fetchRecommendList, it calls HttpUtil.get directly with no offline
     * branch.
     */
    private void fetchNearbyList(int nearby, int gender, int preference, int skill_level, int page, HttpResponseHandler<UserListModel> handler) {
        String get_nearbyList = RestApi.URL.PersonalCenter.FilterUsersList;
        int userId = LoginManager.getUserLogined(activity).getId();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("nearbies", nearby);
        params.put("gender", gender);
        params.put("preference", preference);
        params.put("skill_level", skill_level);
        float lat = PreferencesUtils.getFloat(activity, "save_latitude_info");
        float lng = PreferencesUtils.getFloat(activity, "save_longitude_info");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("page", page);

        HttpUtil.get(get_nearbyList, params, handler);
    }
}
