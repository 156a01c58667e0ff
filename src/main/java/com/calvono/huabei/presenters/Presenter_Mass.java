/*
 * Presenter_Mass sends the chat-room requests for an Inter_Mass view: create, join, quit, disband,
 * rename, list rooms, and a position-display setting. Each action method builds an anonymous
 * DefaultHttpResponseHandler and passes it to a request helper, which fills a HashMap body and
 * calls HttpUtil with the matching HTTP verb. Success mostly ends in a view callback named for the
 * action. Every failure shows the ErrorInfo message as a toast. Only getMassData shows and hides
 * the progress bar, and the view reference set at construction is the only state.
 */
package com.calvono.huabei.presenters;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;

import java.util.HashMap;

public class Presenter_Mass {

    /**
     * Receives every success callback and error toast; being final, it is never replaced after
     * construction.
     */
    private final Inter_Mass view;

    public Presenter_Mass(Inter_Mass view) {
        this.view = view;
    }


    /**
     * Success calls createSuccess without inspecting the response, which arrives typed as Object.
     */
    public void createMass() {
        createChatRequest(new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int i, Object object) {
                view.createSuccess();
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 创建聊天室接口请求
     */
    private void createChatRequest(HttpResponseHandler<Object> responseHandler) {
        String url = RestApi.URL.Trail.CreateChat;
        HashMap<String, Object> raw = new HashMap<>();
        // The room is always created with amount_fen set to 0; this method gives callers no way to
        // send another amount.
        raw.put("amount_fen", 0);

        HttpUtil.post(url, raw, responseHandler);
    }


    /**
     * keyOrId is passed through unchanged and ends up as secret_key; on success joinSuccess is
     * called without reading the response.
     */
    public void joinMass(String keyOrId) {
        joinMassRequest(keyOrId, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int i, Object object) {
                view.joinSuccess();
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 加入群聊接口
     */
    public void joinMassRequest(String keyOrId,
                                final HttpResponseHandler<Object> responseHandler) {
        // This helper is public, so a caller can supply its own handler instead of the one
        // joinMass builds.
        String url = RestApi.URL.Trail.ChatAddMember;

        HashMap<String, Object> raw = new HashMap<>();
        raw.put("secret_key", keyOrId);

        HttpUtil.post(url, raw, responseHandler);
    }


    /**
     * The handler is raw, so the success body arrives as Object and is cast to CommonModel for
     * quitHandle, which ignores both arguments and only calls quitSuccess.
     */
    public void quitMass(int[] userIds, int massId) {
        quitMassRequest(userIds, massId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                quitHandle(i, (CommonModel) o);
            }

            public void quitHandle(int code, CommonModel model) {
                view.quitSuccess();
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    private void quitMassRequest(int[] userIds, int massId, DefaultHttpResponseHandler<CommonModel> defaultHttpResponseHandler) {
        String url = RestApi.URL.Trail.QuitChat;

        HashMap<String, Object> raw = new HashMap<>();
        // userIds goes into the body as an int array next to room_id, and the map is sent with
        // DELETE through the HttpUtil.delete overload that takes a body.
        raw.put("user_ids", userIds);
        raw.put("room_id", massId);

        HttpUtil.delete(url, raw, defaultHttpResponseHandler);
    }

    public void disbandMass(int id) {
        disbandMassRequest(id, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int i, Object object) {
                view.disbandSuccess();
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 解散群聊
     */
    private void disbandMassRequest(int id, HttpResponseHandler<Object> responseHandler) {
        // Disbanding reuses the CreateChat URL with the id as a path segment, so id 12 gives
        // CreateChat + "/12", sent as DELETE with no body.
        HttpUtil.delete(RestApi.URL.Trail.CreateChat + "/" + id, responseHandler);
    }


    public void changeMassName(int id, String name, String expried_at) {
        changeMassNameRequest(id, name, expried_at, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int i, Object object) {
                view.changeSuccess();
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());

            }
        });
    }

    /**
     * 改变群聊名称
     */
    private void changeMassNameRequest(int id, String name, String expried_at, final DefaultHttpResponseHandler<Object> defaultHttpResponseHandler) {
        // Targets the same room path as disband, but the request below uses PUT.
        String url = RestApi.URL.Trail.CreateChat + "/" + id;
        HashMap<String, Object> raw = new HashMap<>();
        // Null arguments are left out of the body, so a caller can change only the name or only
        // expried_at; with both null the PUT carries an empty map.
        if (name != null)
            raw.put("name", name);

        if (expried_at != null)
            raw.put("expried_at", expried_at);

        HttpUtil.put(url, raw, defaultHttpResponseHandler);
    }


    /**
     * 获取群聊聊天室列表数据
     */
    public void getMassData() {
        // The bar is shown before the request and hidden in both onSuccess and onFalure, so it
        // clears whichever way the request ends.
        view.showProgressBar();
        fetchMassData(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Object o) {
                showMassData(i, (MassModel) o);
            }

            public void showMassData(int code, MassModel model) {
                view.hideProgressBar();

                // A null model or null data hides the bar but shows nothing and calls no
                // empty-state method.
                if (model != null && model.getData() != null) {
                    view.showChatDatas(model.getData());
                }
            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.hideProgressBar();

                view.showToast(errorInfo.getMsg());
            }
        });
    }

    /**
     * 获取群聊聊天室列表数据
     */
    private void fetchMassData(HttpResponseHandler<MassModel> defaultHttpResponseHandler) {
        HttpUtil.get(RestApi.URL.Trail.GetChatRoomData, defaultHttpResponseHandler);
    }

    /**
     * 开启地理位置
     */
    public void showLngLatSetting(int index) {
        // Success does nothing here; only a failure reaches the view, as a toast.
        showLngLatSettingRequest(index, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int i, Object object) {

            }

            @Override
            public void onFalure(int i, ErrorInfo errorInfo) {
                view.showToast(errorInfo.getMsg());
            }
        });
    }


    /**
     * 请求显示位置信息
     */
    private void showLngLatSettingRequest(int index, final DefaultHttpResponseHandler<Object> defaultHttpResponseHandler) {
        // The setting is written through the user-info update endpoint with PUT, sending index as
        // show_position.
        String url = RestApi.URL.LoginAndRegist.UpdateUserInfo;

        HashMap<String, Object> raw = new HashMap<>();
        raw.put("show_position", index);

        HttpUtil.put(url, raw, defaultHttpResponseHandler);
    }
}
