/*
 * Drives a chat room screen: loading the room's members, leaving the room, loading messages and
 * sending a voice clip. Sending a voice clip takes two requests. uploadAudioOne fetches an upload
 * token, and on success uploadAudioTwo posts the audio file as a form with the token's policy and
 * signature, then hands the resulting URL and duration to the view. quitChat either closes the
 * screen and clears the cached room id, or refreshes the member list without a progress bar.
 * Results reach the view through Inter_ChatMessDetail calls, and only the activity and view are
 * held as state.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.ChatDataModel;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.UploadPhotoHeadInfo;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ChatMessDetail;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.PreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_ChatMessDetail {
    private Activity activity;
    private Inter_ChatMessDetail view;

    public Presenter_ChatMessDetail(Activity activity, Inter_ChatMessDetail view) {
        this.activity = activity;
        this.view = view;
    }

    //盘道聊天室
    public void getMembersData(final boolean showProgress) {
        // showProgress gates only showing the bar and hiding it on failure; success always calls
        // hideProgressBar, whatever the flag.
        if (showProgress)
            view.showProgressBar();
        fetchChatRoom(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (ChatDataModel) response);
            }

            public void handleResult(int statusCode, ChatDataModel response) {
                view.hideProgressBar();
                // The view gets data only when both the body and its data are present; otherwise
                // the bar is just hidden.
                if (response != null && response.getData() != null)
                    view.showChatDatas(response.getData());
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                if (showProgress)
                    view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void fetchChatRoom(HttpResponseHandler<ChatDataModel> callback) {
        // Members are read from GetChatRoomData with a plain GET; no room id is passed from here.
        String url = RestApi.URL.Trail.GetChatRoomData;
        HttpUtil.get(url, callback);
    }

    //返回或者推出时做的事情
    public void quitChat(int userId, final int quitMode/*1是退出并且删除聊天室重置缓存 其他是普通退出的时候模式*/) {
        view.showProgressBar();
        sendQuitChat(userId, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (CommonModel) response);
            }

            public void handleResult(int statusCode, CommonModel response) {
                view.hideProgressBar();
                //然后进行关闭页面
                if (quitMode == 1) {
                    activity.finish();
                    //清空房间的缓存
                    PreferencesUtils.putInt(activity, "key_save_chat_room_id", 0);
                } else {
                    getMembersData(false);
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
                // When the quit request fails, mode 1 still closes the screen, but the cached room
                // id is not reset on this path.
                if (quitMode == 1) {
                    activity.finish();
                }
            }
        });
    }

    //退出聊天
    private void sendQuitChat(int userId, HttpResponseHandler<CommonModel> callback) {
        String url = RestApi.URL.Trail.QuitChat;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Leaving sends userId as user_id in a DELETE to the QuitChat endpoint.
        HttpUtil.delete(url, params, callback);
    }

    //上传音频的第一步 获取上传凭证
    public void uploadAudioOne(final String filePath, final int voiceTimeLength) {
        view.showProgressBar();
        fetchAudioToken(filePath, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (UploadPhotoHeadInfo) response);
            }

            public void handleResult(int statusCode, UploadPhotoHeadInfo response) {
                // Without token data the chain stops here and only the progress bar is hidden,
                // with no toast.
                if (response != null && response.getData() != null) {
                    uploadAudioTwo(filePath, voiceTimeLength, response);
                } else {
                    view.hideProgressBar();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    //获取上传音频的信息
    private void fetchAudioToken(String filePath, HttpResponseHandler<UploadPhotoHeadInfo> callback) {
        String url = RestApi.URL.Trail.GetChatAudioToken;
        HttpUtil.get(url, callback);
    }

    //上传音频的方法
    public void uploadAudioTwo(final String filePath, final int voiceTimeLength, UploadPhotoHeadInfo headerInfo) {
        uploadAudioFile(filePath, headerInfo, new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                // The progress bar shown by uploadAudioOne is hidden here on success, before the
                // response is parsed.
                view.hideProgressBar();
                // Stays empty when the response has no "url" or cannot be parsed. showDatas still
                // receives it, with voiceTimeLength passed through.
                String audioUrl = "";
                String json = JsonUtil.toJsonObj(response);
                try {
                    JSONObject js = new JSONObject(json);
                    if (js.has("url")) {
                        audioUrl = js.getString("url");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.showDatas(audioUrl, voiceTimeLength);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    //上传文件的时候 使用的上传图片api
    private void uploadAudioFile(String filePath, UploadPhotoHeadInfo headerInfo, HttpResponseHandler<Object> callback) {
        // The target is the upload host constant plus the bucket named in the token. Policy and
        // signature from the same token go as form fields, and the clip goes under the key file.
        String url = RestApi.URL.UPYUN_URL + headerInfo.getData().getUpload_url_with_token().getBucket();
        Map<String, Object> params = new HashMap<>();
        params.put("policy", headerInfo.getData().getUpload_url_with_token().getPolicy());
        params.put("signature", headerInfo.getData().getUpload_url_with_token().getSignature());
        Map<String, Object> files = new HashMap<>();
        files.put("file", new File(filePath));
        HttpUtil.postForm(url, params, files, callback);
    }

    public void getChatMess() {
        fetchChatMessages(new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Object response) {
                handleResult(statusCode, (ChatDataModel) response);
            }

            public void handleResult(int statusCode, ChatDataModel response) {
                // Messages are shown only when the list is non-empty; a null body, null data or an
                // empty list leaves the view unchanged, and no progress bar is involved.
                if (response != null && response.getData() != null && response.getData().getMessages() != null && response.getData().getMessages().size() > 0) {
                    //显示聊天信息
                    view.showMessage(response.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }

    //获取聊天信息
    private void fetchChatMessages(HttpResponseHandler<ChatDataModel> callback) {
        String url = RestApi.URL.Trail.GetChatMessages;
        HttpUtil.get(url, callback);
    }
}
