/*
 * Drives the launch screen. After a delay taken from a resource, it chooses the next screen from
 * the saved token, the network state and the logged-in user's status. When the device is online,
 * it fetches the advertisement payload first. That payload is split into per-section ad lists
 * saved through SaveModelToSP. One start ad is picked by weighted random draw, then shown
 * directly, shown from a previously saved video, or handed to the view to download. It also
 * creates a chat room or adds members to one and opens the chat screen. In the launch and ad flows
 * the launcher activity is finished after each screen jump.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.ChatDataModel;
import com.calvono.huabei.model.InviteSucceedModel;
import com.calvono.huabei.model.OnlyImageModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Launcher;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Holds only the view, the host activity and the shared delay; every callback below uses activity
 * both as the Context for preferences and navigation and as the screen to finish.
 */
public class Presenter_Launcher {
    /**
     * Receives downloadVideo requests when the chosen start ad needs its video fetched.
     */
    private Inter_Launcher view;
    private Activity activity;
    /**
     * Static, so every new presenter overwrites the delay for all instances; it is read only when
     * scheduleNextStep posts the message.
     */
    private static long delayMillis;

    /**
     * Values stored under "first_enter": enterApp writes ENTERED_FLAG, and isFirstEnter passes
     * NOT_ENTERED_FLAG as its fallback and treats that value as a first launch.
     */
    private final static int ENTERED_FLAG = 1;
    private final static int NOT_ENTERED_FLAG = 0;

    /**
     * Message code posted by scheduleNextStep; msgHandled acts on this code alone and ignores any
     * other what.
     */
    private final static int MSG_NEXT_STEP = 3;

    public Presenter_Launcher(Activity activity, Inter_Launcher view) {
        this.activity = activity;
        this.view = view;
        // Reloads the wait from the integer resource each time a presenter is built; it is passed
        // straight to sendEmptyMessageDelayed, so it is read as milliseconds.
        delayMillis = activity.getResources().getInteger(R.integer.time_wating_of_launcher_page);
    }

    /**
     * Marks the app as entered, so later isFirstEnter calls see ENTERED_FLAG and return false.
     */
    public static void enterApp(Context context) {
        PreferencesUtils.putInt(context, "first_enter", ENTERED_FLAG);
    }

    //去后台请求数据
    public void msgHandled(Message msg) {
        switch (msg.what) {
            case MSG_NEXT_STEP:

                // A null token means no saved login: the user goes to the attract-user screen and
                // no request is made. With a token and a connection, routing waits for the ad
                // request; offline, it is decided here from the cached user.
                String token = PreferencesUtils.getString(activity, "save_request_token_info");
                if (token != null) {
                    if (NetWorkUtils.isNetworkConnected()) {
                        getAd();
                    } else {
                        PersonalCenterInfo.DataBean.UserBean userData = LoginManager.getUserLogined(activity);
                        if (userData != null) {
                            // Status 0 sends the user to complete their profile and any other
                            // status goes to the main screen; with no cached user the main screen
                            // is used as well.
                            if (userData.getStatus()==0){
                                ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, userData);
                            }else {
                                ToggleActivityUtils.toMainActivity(activity);
                            }
                        } else {
                            ToggleActivityUtils.toMainActivity(activity);
                        }
                        // Finished here only on the offline path; on the online path the getAd
                        // callbacks decide when to finish.
                        activity.finish();
                    }

                } else {
                    ToggleActivityUtils.toAttractUserActivity(activity);
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Posts MSG_NEXT_STEP on the given handler after delayMillis, the delay last loaded by any
     * constructor.
     */
    public void scheduleNextStep(Handler handler) {
        handler.sendEmptyMessageDelayed(MSG_NEXT_STEP, delayMillis);
    }

    public static boolean isFirstEnter() {

        // Reads with NOT_ENTERED_FLAG passed as the fallback, so a key that was never written
        // counts as a first entry.
        return PreferencesUtils.getInt("first_enter", NOT_ENTERED_FLAG) == NOT_ENTERED_FLAG ? true : false;
    }

    /*--------------------------------------------Ad---------------------------------------------*/

    public void getAd() {

        // Every outcome of this request ends in either a screen change followed by finish, or a
        // video download handed to the view.
        requestAd(new DefaultHttpResponseHandler<OnlyImageModel>() {
            @Override
            public void onSuccess(int statusCode, OnlyImageModel response) {

                handleAdResponse(statusCode, response);

            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {

                // On failure the error message is shown first, then routing falls back to the same
                // token and user-status rules as the offline path in msgHandled.
                ToastUtils.show(activity, errorInfo.getMsg());

                String token = PreferencesUtils.getString(activity, "save_request_token_info");
                PersonalCenterInfo.DataBean.UserBean userData = LoginManager.getUserLogined(activity);
                if (token != null) {
                    if (userData != null) {
                        if (userData.getStatus()==0){
                            ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, userData);
                        }else {
                            ToggleActivityUtils.toMainActivity(activity);
                        }
                    } else {
                        ToggleActivityUtils.toMainActivity(activity);
                    }
                } else {
                    ToggleActivityUtils.toAttractUserActivity(activity);
                }

                activity.finish();
            }

            public void handleAdResponse(int statusCode, OnlyImageModel response) {

                // The per-section caches are rewritten only when the payload has data; with no
                // data, nothing is saved and the previously stored values are not touched here.
                if (response != null && response.getData() != null) {

                    boolean isAbroad = response.getData().is_abroad();
                    // The abroad flag is saved to preferences before any ad lists are processed.
                    PreferencesUtils.putBoolean(activity, "save_internal_external_status_info",
                            isAbroad);
                    if (response.getData().getKind_track() != null && response.getData().
                            getKind_track().size() > 0) {

                        // A missing or empty track list is saved as null rather than as an empty
                        // list.
                        SaveModelToSP.saveTrackRecordedAd(response.getData().getKind_track());
                    } else {

                        SaveModelToSP.saveTrackRecordedAd(null);
                    }


                    // Each of the five sections uses its own list when it is non-empty, otherwise
                    // the shared kind_full_limit_full list, otherwise stays empty; the empty list
                    // is still passed to the saver.
                    List<AdModel> homePageAdModels = new ArrayList<>();
                    List<AdModel> storeAdModels = new ArrayList<>();
                    List<AdModel> trackAdModels = new ArrayList<>();
                    List<AdModel> activityAdModels = new ArrayList<>();
                    List<AdModel> myAdModels = new ArrayList<>();

                    if (response.getData().getKind_full_limit_home_page() != null
                            && response.getData().getKind_full_limit_home_page().size() > 0) {

                        homePageAdModels.addAll(response.getData().getKind_full_limit_home_page());
                    } else if (response.getData().getKind_full_limit_full() != null
                            && response.getData().getKind_full_limit_full().size() > 0) {

                        homePageAdModels.addAll(response.getData().getKind_full_limit_full());
                    }

                    if (response.getData().getKind_full_limit_product() != null
                            && response.getData().getKind_full_limit_product().size() > 0) {

                        storeAdModels.addAll(response.getData().getKind_full_limit_product());
                    } else if (response.getData().getKind_full_limit_full() != null
                            && response.getData().getKind_full_limit_full().size() > 0) {

                        storeAdModels.addAll(response.getData().getKind_full_limit_full());
                    }

                    if (response.getData().getKind_full_limit_track() != null
                            && response.getData().getKind_full_limit_track().size() > 0) {

                        trackAdModels.addAll(response.getData().getKind_full_limit_track());
                    } else if (response.getData().getKind_full_limit_full() != null
                            && response.getData().getKind_full_limit_full().size() > 0) {

                        trackAdModels.addAll(response.getData().getKind_full_limit_full());
                    }

                    if (response.getData().getKind_full_limit_activity() != null
                            && response.getData().getKind_full_limit_activity().size() > 0) {

                        activityAdModels.addAll(response.getData().getKind_full_limit_activity());
                    } else if (response.getData().getKind_full_limit_full() != null
                            && response.getData().getKind_full_limit_full().size() > 0) {

                        activityAdModels.addAll(response.getData().getKind_full_limit_full());
                    }

                    if (response.getData().getKind_full_limit_my() != null
                            && response.getData().getKind_full_limit_my().size() > 0) {

                        myAdModels.addAll(response.getData().getKind_full_limit_my());
                    } else if (response.getData().getKind_full_limit_full() != null
                            && response.getData().getKind_full_limit_full().size() > 0) {

                        myAdModels.addAll(response.getData().getKind_full_limit_full());
                    }

                    SaveModelToSP.saveHomePageAd(homePageAdModels);
                    SaveModelToSP.saveStoreAd(storeAdModels);
                    SaveModelToSP.saveTrackAd(trackAdModels);
                    SaveModelToSP.saveActivityAd(activityAdModels);
                    SaveModelToSP.saveMyAd(myAdModels);

                }

                //显示文图广告
                if (response != null && response.getData() != null && response.getData().getKind_start() != null &&
                        response.getData().getKind_start().size() > 0) {

                    // The start ad comes from kind_start; when there are no start ads, routing
                    // falls through to the same rules used on failure.
                    List<AdModel> adModels = response.getData().getKind_start();
                    // Placeholder instance; every branch below replaces it before use.
                    AdModel adModel = new AdModel();

                    //广告的随机播出概率
                    if (adModels.size() > 1) {
                        List<AdModel> adModelsWithRandomNumber = new ArrayList<>();

                        int priorityTotal = 0;
                        for (AdModel model: adModels) {

                            priorityTotal += model.getPriority();
                        }

                        for (AdModel model: adModels) {

                            // Each ad is added once for every integer below 100 × priority /
                            // total. Priorities 3 and 1 give 75 and 25 copies, so a uniform draw
                            // from 100 entries picks the first ad 75% of the time. Priorities 1
                            // and 2 give 33.3 and 66.7, which become 34 and 67 copies.
                            float priority = 100.0F * (((float) model.getPriority()) / priorityTotal);
                            for (int i = 0; i < priority; i++) {

                                adModelsWithRandomNumber.add(model);
                            }
                        }

                        // The weighted list is empty when every priority is 0: 0/0 is NaN, the
                        // copy loop never runs, and the draw falls back to a uniform pick from
                        // adModels.
                        if (adModelsWithRandomNumber != null && adModelsWithRandomNumber.size() > 0) {

                            // Math.random is below 1, so the index stays between 0 and size − 1.
                            int randomNumber = (int) (Math.random() * (adModelsWithRandomNumber.size()));
                            adModel = adModelsWithRandomNumber.get(randomNumber);
                        } else {

                            adModel = adModels.get((int) (Math.random() * adModels.size()));
                        }

                    } else {

                        adModel = adModels.get(0);

                    }

                    // Ads with a video path go through the saved-video check; ads without one open
                    // the ad screen directly.
                    if (adModel.getVideo_path() != null && !adModel.getVideo_path().equals("")) {

                        // The saved URL and counter describe a video fetched earlier; a URL that
                        // matches the chosen ad means the saved copy is played instead of
                        // downloading again.
                        String videoUrl = PreferencesUtils.getString(activity, "key_save_start_ad_video_info");
                        // With a positive counter, a matching URL opens the ad screen with false;
                        // a mismatch resets the counter to 0 before asking the view to download.
                        if (PreferencesUtils.getInt(activity, "key_save_ad_video_count_info") > 0) {

                            if (videoUrl != null && !videoUrl.equals("") && videoUrl.equals(adModel.getVideo_path())) {

                                //跳至广告页，播放已下载的视频
                                ToggleActivityUtils.toShowAdActivity(activity, adModel, false);
                                activity.finish();
                            } else {

                                PreferencesUtils.putInt(activity, "key_save_ad_video_count_info", 0);
                                // The launcher is not finished on any download branch.
                                view.downloadVideo(adModel.getVideo_path());
                            }
                        } else {

                            if (videoUrl != null && !videoUrl.equals("")) {

                                // With no positive counter, a matching URL opens the ad screen
                                // with true instead of false.
                                if (videoUrl.equals(adModel.getVideo_path())) {

                                    //跳至广告页，播放已下载的视频
                                    ToggleActivityUtils.toShowAdActivity(activity, adModel, true);
                                    activity.finish();
                                } else {

                                    //下载视频
                                    view.downloadVideo(adModel.getVideo_path());
                                }
                            } else {

                                //下载视频
                                view.downloadVideo(adModel.getVideo_path());
                            }

                        }
                    } else {

                        //跳转到广告页
                        ToggleActivityUtils.toShowAdActivity(activity, adModel, false);
                        activity.finish();
                    }
                } else {

                    // Same routing as in onFalure, without the toast.
                    String token = PreferencesUtils.getString(activity, "save_request_token_info");
                    PersonalCenterInfo.DataBean.UserBean userData = LoginManager.getUserLogined(activity);
                    if (token != null) {
                        if (userData != null) {
                            if (userData.getStatus()==0){
                                ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, userData);
                            }else {
                                ToggleActivityUtils.toMainActivity(activity);
                            }
                        } else {
                            ToggleActivityUtils.toMainActivity(activity);
                        }
                    } else {
                        ToggleActivityUtils.toAttractUserActivity(activity);
                    }
                    activity.finish();
                }

            }
        });
    }

    private void requestAd(HttpResponseHandler<OnlyImageModel> handler) {
        // Fetches the advertisement payload with a plain GET that sends no parameters.
        HttpUtil.get(RestApi.URL.LoginAndRegist.Advertisements, handler);
    }


    /*---------------------------------------Create Chat---------------------------------------*/

    //创建聊天
    public void createChat(List<UserBean> userBeans, final int roomId, final int chatType) {

        sendChatRequest(userBeans, roomId, new DefaultHttpResponseHandler<ChatDataModel>() {
            @Override
            public void onSuccess(int statusCode, ChatDataModel response) {

                handleChatResponse(statusCode, response);
            }

            // Failure only shows a toast and opens no screen.
            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {

                ToastUtils.show(activity, errorInfo.getMsg());
            }

            public void handleChatResponse(int statusCode, ChatDataModel chatDataModel) {


                // A non-empty user_names opens chat room type 1 and posts an InviteSucceedModel
                // carrying those names on HermesEventBus. The chat screen for chatType is then
                // opened in every success case, so two navigations are issued when names are
                // present.
                if (chatDataModel != null && chatDataModel.getData() != null
                        && chatDataModel.getData().getUser_names() != null
                        && !chatDataModel.getData().getUser_names().equals("")) {

                    ToggleActivityUtils.toChatRoomActivity(activity, 1);
                    InviteSucceedModel inviteSucceedModel = new InviteSucceedModel();
                    inviteSucceedModel.setNickname(chatDataModel.getData().getUser_names());
                    HermesEventBus.getDefault().post(inviteSucceedModel);
                }

                ToggleActivityUtils.toChatRoomActivity(activity, chatType);
            }
        });
    }

    private void sendChatRequest(List<UserBean> userBeans, int roomId, HttpResponseHandler<ChatDataModel> handler) {

        // ids stays null for a null or empty list and is sent as null.
        int []ids = null;
        if (userBeans != null && userBeans.size() > 0) {

            ids = new int[userBeans.size()];
            for (int i = 0; i < userBeans.size(); i++) {

                ids[i] = userBeans.get(i).getId();
            }
        }

        // A non-zero roomId adds the users to that existing room; 0 creates a new chat with a
        // fixed name.
        if (roomId != 0) {

            final String url = RestApi.URL.Trail.ChatAddMember;
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", roomId);
            params.put("user_ids", ids);
            HttpUtil.post(url, params, handler);
        } else {

            String url = RestApi.URL.Trail.CreateChat;
            final Map<String, Object> params = new HashMap<>();
            params.put("user_ids", ids);
            params.put("name", "\u6ed1\u5457\u5b9e\u65f6\u4ea4\u6d41\u7fa4");
            HttpUtil.post(url, params, handler);
        }
    }
}
