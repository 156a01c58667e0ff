/*
 * Entry activity that routes a launch to the next screen. onCreate sets up the MagicWindow SDK and
 * its link router. When the launch intent carries a URI, it either sends the user to login (no
 * saved token) or opens the main screen plus detail screens chosen from the URI's query keys and
 * substrings, then calls finish(). On every launch it also passes messageHandler to the static
 * Presenter_Launcher, and MSGHandler hands each incoming message back to that presenter. Through
 * the Inter_Launcher callback downloadVideo, it gets storage permission and queues a download.
 * navigateNext then picks the next screen from the saved token and user status.
 */
package com.calvono.huabei.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_DownloadVideo;
import com.calvono.huabei.presenters.Presenter_Launcher;
import com.calvono.huabei.presenters.mvpinterface.Inter_Launcher;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MLinkRouter(keys = "IntoMassRoomKey")
public class Launcher extends Activity implements Inter_Launcher {

    private MSGHandler messageHandler = new MSGHandler();
    private Presenter_DownloadVideo downloadPresenter;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 101;
    private String pendingDownloadUrl;
    /**
     * Static so the static nested MSGHandler can reach it. It is cleared in onDestroy and rebuilt
     * by the next onCreate.
     */
    private static Presenter_Launcher presenter;
    private Map<String, String> linkParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadVideo(this);
        }

        // Reused while non-null; because onDestroy clears it, the next instance builds a fresh
        // presenter bound to itself.
        if (presenter == null) {
            presenter = new Presenter_Launcher(this, this);
        }

        MWConfiguration config = new MWConfiguration(this);
        config.setDebugModel(false)
                .setWebViewBroadcastOpen(true)
                .setCustomWebViewTitleBarOn()
                .setSharePlatform(0)
                .setMLinkOpen();

        MagicWindowSDK.initSDK(config);
        MLink mLink = MLink.getInstance(this);

        mLink.registerWithAnnotation(this);

        // Only launches with intent data take this branch. finish() does not end onCreate, so
        // scheduleNextStep still runs afterwards.
        if (getIntent().getData() != null) {
            MLink.getInstance(this).router(this, getIntent().getData());
            // With no saved token the user goes to login and all parameter handling below is
            // skipped.
            if (PreferencesUtils.getString(this, "save_request_token_info") == null) {
                ToggleActivityUtils.toLoginActivity(this, true);
            } else {
                ToggleActivityUtils.toMainActivity(this);
                String urlData = String.valueOf(getIntent().getData());
                int startIndex = urlData.indexOf("?");
                String temp = urlData.substring(startIndex + 1, urlData.length());
                String[] temps = temp.split("&");
                linkParams = new HashMap<>();
                if (temps.length > 0) {
                    for (int i = 0; i < temps.length; i++) {
                        // Pairs without "=" are skipped. Only the first "=" splits, so the rest
                        // stays in the value. Values are not URL-decoded, and a repeated key keeps
                        // its last value.
                        int separatorIndex = temps[i].indexOf("=");
                        if (separatorIndex < 0) {
                            continue;
                        }
                        String key = temps[i].substring(0, separatorIndex);
                        String value = temps[i].substring(separatorIndex + 1, temps[i].length());
                        linkParams.put(key, value);
                    }
                }
                // Each check below is independent, so a URL carrying several keys starts several
                // activities in this order.
                if (linkParams != null && linkParams.size() > 0) {

                    if (linkParams.containsKey("consultation_id")) {
                        String consultationId = linkParams.get("consultation_id");
                        if (consultationId != null) {
                            ToggleActivityUtils.toTeachDetailActivity(this, consultationId);
                        } else {
                            ToggleActivityUtils.toShareMySkiRecordActivity(this, null, 2);
                        }
                    }
                    if (linkParams.containsKey("online_game_id")) {
                        String onlineGameId = linkParams.get("online_game_id");
                        if (onlineGameId != null) {
                            ToggleActivityUtils.toChallengeWebviewActivity(this);
                        }
                    }
                    if (linkParams.containsKey("event_uuid") && linkParams.containsKey("event_id")) {
                        // parseIntParam turns a non-numeric value such as "abc" into null, so that
                        // link target is skipped instead of throwing.
                        Integer eventId = parseIntParam(linkParams.get("event_id"));
                        if (eventId != null) {
                            ToggleActivityUtils.toRaceDetailActivity(this, eventId, linkParams.get("event_uuid"));
                        }
                    }
                    if (linkParams.containsKey("room_id") && linkParams.containsKey("room_uuid")) {
                        PersonalCenterInfo.DataBean.UserBean loginedUserInfo = LoginManager.getUserLogined(this);
                        Integer roomId = parseIntParam(linkParams.get("room_id"));
                        // A chat is created only for a numeric, nonzero room id and a stored
                        // logged-in user; otherwise this key does nothing.
                        if (roomId == null || roomId == 0 || loginedUserInfo == null) {

                        } else {
                            // The member list holds only the logged-in user, identified by id
                            // alone.
                            List<UserBean> userBeanList = new ArrayList<>();
                            UserBean userBean = new UserBean();
                            userBean.setId(loginedUserInfo.getId());
                            userBeanList.add(userBean);
                            presenter.createChat(userBeanList, roomId, 1);
                        }
                    }
                    if (linkParams.containsKey("ski_ranch_id")) {
                        String skiRanchId = linkParams.get("ski_ranch_id");
                        // The id is passed as the raw string, so an empty value is forwarded
                        // unchanged.
                        ToggleActivityUtils.toSnowResortDetailActivity(this, skiRanchId);
                    }
                    if(linkParams.containsKey("topic_id")){
                        Integer topicId = parseIntParam(linkParams.get("topic_id"));
                        if (topicId != null) {
                            ToggleActivityUtils.toTopicDetailActivity(this, topicId);
                        }
                    }
                    if(linkParams.containsKey("huabei_tv_id")){
                        Integer tvId = parseIntParam(linkParams.get("huabei_tv_id"));
                        if (tvId != null) {
                            ToggleActivityUtils.toVideoDetailActivity(this, tvId);
                        }
                    }
                    if(linkParams.containsKey("activity_uuid")){
                        ToggleActivityUtils.toDynamicDetailActivity(this, linkParams.get("activity_uuid"));
                    }
                }

                    // These match anywhere in the raw URL, including inside parameter values. They
                    // run whether or not any key=value pair was parsed.
                    if (urlData.contains("MidSeason")) {
                        ToggleActivityUtils.toShareMySkiRecordActivity(this, null, 2);
                    }
                    if (urlData.contains("SnowTicketKey")) {
                        ToggleActivityUtils.toResortTicketActivity(this, 1, 0);
                    }
                    if (urlData.contains("Orbit")) {
                        ToggleActivityUtils.toHistoryTrailActivity(this);
                    }
            }
            finish();
        }

        // Hands over the handler so the presenter's later messages come back through MSGHandler to
        // presenter.msgHandled.
        presenter.scheduleNextStep(messageHandler);
    }

    private static Integer parseIntParam(String value) {
        try {
            // Integer.valueOf(null) also throws NumberFormatException, so a null value returns
            // null too.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void downloadVideo(String url) {
        // Stored first so the permission callback can resume the same download after the user
        // answers.
        this.pendingDownloadUrl = url;

        if (ActivityCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            downloadPendingVideo();
        } else {
            // Runtime requests exist only from API 23. On older versions this branch does nothing,
            // and pendingDownloadUrl stays set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, REQUEST_CODE_STORAGE_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_PERMISSION:
                // An empty result means the request was interrupted. The activity then navigates
                // on as if the permission were denied.
                if (grantResults == null || grantResults.length <= 0) {
                    navigateNext();
                    break;
                }

                // Only the first result is checked, which by request order is
                // READ_EXTERNAL_STORAGE.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPendingVideo();
                } else {
                    ToastUtils.show(this, "使用存储卡的权限未开启");
                    navigateNext();
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void downloadPendingVideo() {
        List<String> downloadList = new ArrayList<>();
        // Holds the url from the latest downloadVideo call. navigateNext runs as soon as
        // downloadFiles returns.
        downloadList.add(pendingDownloadUrl);

        downloadPresenter.downloadFiles(downloadList);
        navigateNext();
    }

    /**
     * 判断跳转
     */
    private void navigateNext() {
        String token = PreferencesUtils.getString(this, "save_request_token_info");
        PersonalCenterInfo.DataBean.UserBean loginedUserInfo = LoginManager.getUserLogined(this);

        // No token leads to the attract screen. A token without stored user info leads to the
        // main screen, as on the offline path.
        if (token == null) {
            ToggleActivityUtils.toAttractUserActivity(this);
        } else {
            if (loginedUserInfo != null) {
                // A status of 0 sends the user to complete the profile; any other status goes to
                // the main screen.
                if (loginedUserInfo.getStatus() == 0) {
                    ToggleActivityUtils.toPerfectPersonalInfoActivity(this, loginedUserInfo);
                } else {
                    ToggleActivityUtils.toMainActivity(this);
                }
            } else {
                ToggleActivityUtils.toMainActivity(this);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the static presenter cleared, MSGHandler drops any messages that arrive after this
        // activity is gone.
        presenter = null;
    }

    /**
     * process message
     */
    public static class MSGHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter != null) {
                presenter.msgHandled(msg);
            }
        }
    }
}
