/*
 * Shows the startup ad from an AdModel passed in the intent, either as a network image with a
 * timed step handed to a shared presenter, or as a cached local video played muted at full-screen
 * size. The skip button, a tap on the ad, video completion or error, and a missing video file all
 * lead to routeToNextPage, which picks the next page from the stored token and logged-in user and
 * then finishes. A tap on the ad also opens a page chosen by the ad's type, and both showing and
 * tapping log analytics events. The page registers on the event bus in onCreate and unregisters in
 * onDestroy, and a CloseAdEventBus with isDestroy set closes it.
 */
package com.calvono.huabei.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.CloseAdEventBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SkipAdEveBus;
import com.calvono.huabei.presenters.Presenter_ShowAd;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.VideoLogin;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 启动广告页 或者 视频播放页
 */
public class ShowAdActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra keys: the serialized AdModel, and whether to play the cached video instead of
     * the image.
     */
    public static final String TAG_AD_DATA = "ShowAdActivity.tag_ad_data";
    public static final String TAG_IS_SHOW_VIDEO = "ShowAdActivity.tag_is_show_video";
    /**
     * Fixed shop address opened for the "ProductList" ad type.
     */
    public static final String youzanUrl = "https://store.example/shop";

    @InjectView(R.id.ad_image)
    ImageView adImage;
    @InjectView(R.id.ad_video_layout)
    RelativeLayout adVideoLayout;
    @InjectView(R.id.skip_button)
    Button skipButton;
    @InjectView(R.id.login_video_view)
    VideoLogin loginVideoView;

    private AdModel adModel;
    private boolean showVideo;
    /**
     * Filled by readScreenSize in pixels and used only to size the video layout and surface.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * Static, so it is built only while null; later instances of this page reuse the presenter
     * made with the first one.
     */
    private static Presenter_ShowAd presenter;
    /**
     * Forwards messages posted during the image branch back to the presenter; see MSGHandler.
     */
    private MSGHandler msgHandler = new MSGHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ad);
        // Injection must come before initData, because showAd touches the injected views at once.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        initData();
        bindListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        adModel = (AdModel) intent.getSerializableExtra(TAG_AD_DATA);
        showVideo = intent.getBooleanExtra(TAG_IS_SHOW_VIDEO, false);

        if(presenter == null) {
            presenter = new Presenter_ShowAd(this); // 创建Presenter对象
        }

        // With no AdModel nothing is shown and no timer is scheduled, so the page waits until the
        // skip button routes onward.
        if(adModel != null) {
            showAd(adModel);
        }
    }

    private void bindListeners() {
        skipButton.setOnClickListener(this);
        adImage.setOnClickListener(this);
        adVideoLayout.setOnClickListener(this);
    }

    private void showAd(AdModel adModel) {
        // Image branch: the presenter gets the handler to schedule the next step, and the cover
        // loads only when both cover and its x700 URL exist, else the image view stays as the
        // layout leaves it.
        if(!showVideo) {
            presenter.scheduleNextStep(msgHandler);

            adImage.setVisibility(View.VISIBLE);
            adVideoLayout.setVisibility(View.GONE);
            if(adModel.getCover() != null && adModel.getCover().getX700() != null) {
                ImageUtils.showNetworkImg(this, adImage, adModel.getCover().getX700(), R.drawable.default_card);
            }
        }else {
            // Video branch: initVideo may already route away and finish if the cached file is
            // missing; the listeners below are still attached.
            adImage.setVisibility(View.GONE);
            adVideoLayout.setVisibility(View.VISIBLE);
            initVideo();
            loginVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    routeToNextPage();
                }
            });
            loginVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // An error stores the same count value of 1 that a successful start stores in
                    // onPrepared, then routes on without retrying.
                    PreferencesUtils.putInt(ShowAdActivity.this, "key_save_ad_video_count_info", 1);
                    routeToNextPage();
                    return true;
                }
            });
        }

        // 友盟统计
        HashMap umParam = new HashMap<>();
        umParam.put("广告标题", adModel.getTitle());
        umParam.put("广告ID", adModel.getId());
        umParam.put("广告链接", adModel.getUrl());
        UMADplus.track(this, "开机广告_" + adModel.getTitle() + "_浏览", umParam);
        TCAgent.onEvent(this, "开机广告_" + adModel.getTitle().replaceAll(" ", "") + "_浏览", "", umParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_image:
            case R.id.ad_video_layout:
                if(adModel != null) {
                    HermesEventBus.getDefault().post(new SkipAdEveBus(true));
                    // The next page is started first and the ad's target below after it, so the
                    // target opens on top of the main, login or attract page.
                    routeToNextPage();

                    switch (adModel.getAdvertsement_type()) {
                        case "HuabeiTv":
                            ToggleActivityUtils.toVideoDetailActivity(ShowAdActivity.this, adModel.getId());
                            break;
                        case "SkiRanch":
                            ToggleActivityUtils.toSnowResortDetailActivity(ShowAdActivity.this, adModel.getUuid());
                            break;
                        case "Event":
                            ToggleActivityUtils.toRaceDetailActivity(ShowAdActivity.this, adModel.getId(), adModel.getUuid());
                            break;
                        case "Product":
                            ToggleActivityUtils.toYouZanActivity(this, adModel.getTmp_url(), 3);
                            break;
                        case "ProductList":
                            ToggleActivityUtils.toYouZanActivity(this, youzanUrl, 1);
                            break;
                        case "Insurance":   //点击详情
                            ToggleActivityUtils.toInsuranceDetailActivity(ShowAdActivity.this, adModel.getDetail_url());
                            break;
                        case "InsuranceList":   //点击列表
                            ToggleActivityUtils.toInsuranceListActivity(ShowAdActivity.this);
                            break;
                        case "OnlineGame":  //线上挑战
                            ToggleActivityUtils.toChallengeWebviewActivity(this);
                            break;
                        // Unknown types open a web page only when tmp_url is non-empty; otherwise
                        // the tap just routes on.
                        default:
                            if(adModel.getTmp_url() != null && !"".equals(adModel.getTmp_url())) {
                                adModel.setUrl(adModel.getTmp_url()); // 把tmp_url就赋给url
                                ToggleActivityUtils.toBannerWebActivity(this, adModel, 1);
                            }
                            break;
                    }

                    // 友盟统计
                    HashMap umParam = new HashMap<>();
                    umParam.put("广告标题", adModel.getTitle());
                    umParam.put("广告ID", adModel.getId());
                    // In the default branch url has just been overwritten with tmp_url, so the
                    // click stats log tmp_url there.
                    umParam.put("广告链接", adModel.getUrl());
                    UMADplus.track(this, "开机广告_" + adModel.getTitle() + "_点击", umParam);
                    TCAgent.onEvent(this, "开机广告_" + adModel.getTitle().replaceAll(" ", "") + "_点击", "", umParam);
                }
                break;
            // Skip posts the same SkipAdEveBus(true) as an ad tap but opens no target page.
            case R.id.skip_button:
                HermesEventBus.getDefault().post(new SkipAdEveBus(true));
                routeToNextPage();
                break;
        }
    }

    /**
     * 路由到对应的页面
     */
    private void routeToNextPage() {
        // With no stored token the user goes to the attract page. With a token but no logged-in
        // user, the main page is started, as the launcher does.
        String token = PreferencesUtils.getString(this, "save_request_token_info");
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);

        if(token != null) {
            if(userBean != null) {
                // Status 0 sends the user to fill in personal info; any other status goes to the
                // main page.
                if(userBean.getStatus() == 0) {
                    ToggleActivityUtils.toPerfectPersonalInfoActivity(this, userBean);
                }else {
                    ToggleActivityUtils.toMainActivity(this);
                }
            }else {
                ToggleActivityUtils.toMainActivity(this);
            }
        }else {
            ToggleActivityUtils.toAttractUserActivity(this);
        }

        // Every path ends this page.
        finish();
    }

    /**
     * 初始化视频控件
     */
    private void initVideo() {
        // The cache directory is set up before its SPEECH subdirectory path is read below.
        HBCache.initCacheDir(this);
        readScreenSize(this);
        // The layout and the surface are both set to the full screen pixel size, so the video
        // fills the screen.
        setVideoLayoutSize(screenWidth, screenHeight);
        loginVideoView.getHolder().setFixedSize(screenWidth, screenHeight);

        // Only this one fixed file in the SPEECH cache directory is ever played; nothing here
        // downloads it.
        String path = HBCache.getHBCacheDirThisType(HBCache.DirType.SPEECH) + File.separator + "start_ad_video_type.mp4";
        File file = new File(path);
        if(file.exists()) {
            loginVideoView.setVideoPath(path);
            loginVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Volume 0 on both channels mutes the ad; playback starts only once
                    // preparation finishes.
                    mp.setVolume(0, 0); // 设置音量
                    mp.start();
                    PreferencesUtils.putInt(ShowAdActivity.this, "key_save_ad_video_count_info", 1);
                }
            });
        }else { // 万一视频文件本地不存在，则直接跳到相关页面
            routeToNextPage();
        }
    }

    /**
     * 读取屏幕尺寸
     */
    private void readScreenSize(Context context) {
        // 得到当前屏幕的像素尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Overwrites the static width and height each time a video is set up.
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 设置VideoLayout的宽高
     */
    private void setVideoLayoutSize(int width, int height) {
        // The cast requires the video layout's parent to hand out RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adVideoLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        adVideoLayout.setLayoutParams(layoutParams);
    }

    /**
     * Delivered on the main thread; an event with isDestroy false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAdEventBus closeAdBus) {
        if(closeAdBus.isDestroy) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views, then unregisters to pair the register call in onCreate.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Static and reading only the static presenter, so it holds no reference to an activity;
     * messages arriving while the presenter is null are dropped.
     */
    public static class MSGHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(presenter != null) {
                presenter.msgHandled(msg);
            }
        }
    }
}
