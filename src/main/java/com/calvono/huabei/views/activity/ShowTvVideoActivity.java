/*
 * Plays one video full-screen with ExoPlayer from the path in the launching intent, with a title,
 * an optional share button and a replay button. onCreate reads the extras and wires the controls.
 * Playback begins from onStart or onResume through checkNetworkAndPlay, which may first ask before
 * using a non-WiFi network, and the player is released in the matching onStop or onPause.
 * currentSeek carries the position across a release so the next startPlayback resumes there.
 * Reaching the end or an error releases the player and shows the replay button, which rebuilds the
 * player from position 0. Tapping share asks the presenter for content, which showContent hands to
 * ShareUtils.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.AppConstants;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CustomVideoPlayer.PlaybackControlView;
import com.calvono.huabei.views.customview.CustomVideoPlayer.SimpleExoPlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class ShowTvVideoActivity extends BaseActivity implements View.OnClickListener, Inter_ShareContent, PlaybackControlView.VisibilityListener {
  public static final String TAG_VIDEO_PATH = "ShowTvVideoActivity.tag_video_path";
  public static final String TAG_TITLE_NAME = "ShowTvVideoActivity.tag_title_name";
  public static final String TAG_VIDEO_ID = "ShowTvVideoActivity.tag_video_id";
  public static final String TAG_SHARE_URL = "ShowTvVideoActivity.tag_share_url";
  @InjectView(R.id.video_player)
  SimpleExoPlayerView videoPlayer;
  @InjectView(R.id.full_exo_progress_other)
  DefaultTimeBar fullExoProgressOther;
  @InjectView(R.id.repeat_play_button)
  ImageButton repeatPlayButton;
  @InjectView(R.id.activity_show_tv_video)
  RelativeLayout activityShowTvVideo;
  @InjectView(R.id.video_progress_bar)
  ProgressBar videoProgressBar;
  private String videoPath;
  private String titleName;
  private String videoId;
  private String shareUrl;
  private DefaultTrackSelector trackSelector;
  private Presenter_Share sharePresenter;
  private SimpleExoPlayer player;
  /**
   * Position in milliseconds, saved by releasePlayer and applied by the next startPlayback; replay
   * sets it to 0.
   */
  private long currentSeek;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//隐藏状态栏
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持亮屏
    setContentView(R.layout.activity_show_tv_video);
    ButterKnife.inject(this);
    init();
    setupControls();
  }

  private void init() {
    Intent intent = getIntent();
    videoPath = intent.getStringExtra(TAG_VIDEO_PATH);//视频播放
    titleName = intent.getStringExtra(TAG_TITLE_NAME);//视频标题
    videoId = intent.getStringExtra(TAG_VIDEO_ID);//视频id
    shareUrl = intent.getStringExtra(TAG_SHARE_URL);//分享链接

    if (sharePresenter == null) {
      sharePresenter = new Presenter_Share(this, this);//初始化分享相关方法
    }

    // finish does not end onCreate, so setupControls still runs; checkNetworkAndPlay checks the
    // path again before it starts playback.
    if (videoPath == null || videoPath.equals("")) {
      ToastUtils.show(ShowTvVideoActivity.this, "该视频无法播放~");
      finish();
    }
  }

  private void setupControls() {
    videoPlayer.controller.titleText.setText(titleName);//设置标题
    // The share button shows only when the intent gave a non-empty share URL.
    if (shareUrl != null && !shareUrl.equals("")) {
      videoPlayer.controller.shareButton.setVisibility(View.VISIBLE);//设置分享按钮显示
    } else {
      videoPlayer.controller.shareButton.setVisibility(View.GONE);
    }
    //设置监听事件
    videoPlayer.controller.leftBackButton.setOnClickListener(this);
    // One listener, this activity, serves all three buttons and tells them apart by view id in
    // onClick.
    videoPlayer.controller.shareButton.setOnClickListener(this);
    repeatPlayButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.left_back_button:
        finish();
        break;
      case R.id.share_button://分享
        if (null != sharePresenter) {
          // The presenter always exists here, because init creates it during onCreate, before any
          // click can arrive.
          sharePresenter.getContent(videoId, null, 17);//发送分享请求
        }

        break;
      case R.id.repeat_play_button://重新播放
        // The replay button can still be shown after a resume restarted playback, so any current
        // player is released before a fresh player is built here.
        repeatPlayButton.setVisibility(View.GONE);
        releasePlayer();
        // Replay starts from the beginning rather than from where the last player stopped.
        currentSeek = 0;
        startPlayback();
        break;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // API 24 and later start in onStart and release in onStop, while older versions use onResume
    // and onPause, so each start has its release in the same pair of callbacks.
    if (Build.VERSION.SDK_INT > 23) {
      checkNetworkAndPlay();//检查网络开始播放
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (Build.VERSION.SDK_INT <= 23) {
      checkNetworkAndPlay();//检查网络开始播放
    }
  }

  private void startPlayback() {
    videoPlayer.setControllerVisibilityListener(this);//开启播放器控制布局变更监听，更新自定义进度条和播放器进度条的互换显示
    videoPlayer.requestFocus();
    // Builds a fresh track selector and player on each call; no earlier player is reused.
    trackSelector = new DefaultTrackSelector(ShowTvVideoActivity.this);
    player = new SimpleExoPlayer.Builder(ShowTvVideoActivity.this).setTrackSelector(trackSelector).build();
    videoPlayer.setPlayer(player);
    videoPlayer.setOtherTimeBar(fullExoProgressOther);//设置自定义进度条更新
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    // Media is read progressively from the single URI in videoPath, sending the app's user agent
    // on requests.
    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(ShowTvVideoActivity.this, Util.getUserAgent(ShowTvVideoActivity.this, "com.calvono.huabei"), bandwidthMeter);
    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    ProgressiveMediaSource videoSourceSystem = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));
    player.prepare(videoSourceSystem);
    player.setPlayWhenReady(true);
    // The seek follows prepare, so the new player starts at the position saved by the last
    // release, or at 0 on first start or replay.
    player.seekTo(currentSeek);

    // 注册监听器
    player.addListener(new Player.EventListener() {
      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // On end, the player is released here directly rather than through releasePlayer, so
        // currentSeek keeps the position from the last lifecycle release. The controller and its
        // visibility listener are switched off so that only the replay button remains.
        if (playbackState == Player.STATE_ENDED) {
          //播放结束，释放播放器，显示重新播放按钮
          if (mIsViewDestroyed || null == player) {
            return;
          }
          player.stop();
          player.release();
          player = null;
          videoPlayer.controller.setVisibility(View.GONE);
          videoPlayer.setControllerVisibilityListener(null);
          repeatPlayButton.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_BUFFERING) {
          //加载中
          if (videoProgressBar != null) {
            // Buffering and ready toggle the spinner; other states leave it as it is.
            videoProgressBar.setVisibility(View.VISIBLE);
          }
        } else if (playbackState == Player.STATE_READY) {
          //加载完成
          if (videoProgressBar != null) {
            videoProgressBar.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onPlayerError(ExoPlaybackException error) {
        // The toast below shows on every error, whether or not this teardown ran.
        if (!mIsViewDestroyed && null != player) {
          //播放出错，释放播放器，显示重新播放按钮
          player.stop();
          player.release();
          player = null;
          videoPlayer.controller.setVisibility(View.GONE);
          videoPlayer.setControllerVisibilityListener(null);
          repeatPlayButton.setVisibility(View.VISIBLE);
        }
        ToastUtils.show(ShowTvVideoActivity.this, "该视频无法播放！");
      }
    });
  }

  private void checkNetworkAndPlay() {
    //非WiFi网络时提示流量播放
    if (!NetWorkUtils.isWifiConnected() && AppConstants.VIDEO_4G_FLOW_HINT) {
      //显示对话框提示用户使用流量播放
      View view = View.inflate(ShowTvVideoActivity.this, R.layout.custom_dialog_hint_layout, null);
      // This runs on every start or resume, so leaving and returning without WiFi asks again until
      // the user accepts once.
      ViewUtils.showPromptDiaog(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ViewUtils.closePromptDiaog();
          if (v.getId() == R.id.bt_ok) {
            // The flag is a shared static, so clearing it also skips the dialog on later checks,
            // not just for this video.
            AppConstants.VIDEO_4G_FLOW_HINT = false;//用户同意后不再提示
            if (videoPath != null && !videoPath.equals("")) {
              startPlayback();//开始播放
            }
          } else if (v.getId() == R.id.bt_cancle) {
            // Cancel leaves the screen without building a player.
            finish();
          }
        }
      }, ShowTvVideoActivity.this, view, getResources().getString(R.string.play_video_hint), "取消", "继续播放");
    } else {
      if (videoPath != null && !videoPath.equals("")) {
        startPlayback();//开始播放
      }
    }
  }

  //播放器控制布局变更
  @Override
  public void onVisibilityChange(int visibility) {
    // Only VISIBLE and GONE are handled, so the two time bars swap: fullExoProgressOther shows
    // exactly while the controller is hidden.
    switch (visibility) {
      //控制布局显示时隐藏自定义进度条
      case View.VISIBLE:
        if (fullExoProgressOther != null) {
          fullExoProgressOther.setVisibility(View.GONE);
        }
        break;
      //控制布局隐藏时显示自定义进度条
      case View.GONE:
        if (fullExoProgressOther != null) {
          fullExoProgressOther.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (Build.VERSION.SDK_INT <= 23) {
      releasePlayer();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (Build.VERSION.SDK_INT > 23) {
      releasePlayer();
    }
  }

  //分享内容显示
  @Override
  public void showContent(ShareContentModel.DataBean data) {
    if (data != null) {
      // The share uses shareUrl from the intent rather than a URL from data, and the icon's
      // getX300 value as the image.
      ShareUtils.shareOption(activityShowTvVideo, this, data.getTitle(), data.getDesc(), shareUrl, data.getIcon_url().getX300(), data.getDownload_url());
    }
  }

  //释放播放器
  private void releasePlayer() {
    if (player != null) {
      // Saving the position before release lets the next startPlayback seek back to it; with no
      // player, currentSeek is left unchanged.
      currentSeek = player.getCurrentPosition();
      player.release();
      player = null;
      trackSelector = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the injected view fields through the generated injector's reset.
    ButterKnife.reset(this);
  }
}
