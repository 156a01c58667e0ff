/*
 * Plays one video full screen from a path passed in the launching Intent, using an ExoPlayer
 * instance that exists only between a start call and a release call. onCreate reads the extras and
 * wires the buttons. The lifecycle callbacks then call playOrWarn, which may ask before playing
 * without Wi-Fi, and startPlayback, which builds the player and its media source. releasePlayer
 * and the end-of-stream and error handlers tear the player down, and currentSeek carries the
 * position across a release so the next start resumes there. The repeat button restarts from zero,
 * and the controller visibility callback switches between the controller and a separate time bar.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.contants.AppConstants;
import com.calvono.huabei.utils.NetWorkUtils;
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

public class ShowVideoActivity extends BaseActivity implements PlaybackControlView.VisibilityListener {
    @InjectView(R.id.full_video_player)
    SimpleExoPlayerView fullVideoPlayer;
    @InjectView(R.id.full_exo_progress_other)
    DefaultTimeBar fullExoProgressOther;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.repeat_play_button)
    ImageButton repeatPlayButton;
    @InjectView(R.id.video_progress_bar)
    ProgressBar videoProgressBar;
    /**
     * Null whenever no playback is active. releasePlayer and both listener callbacks check it
     * before touching the player.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Position in milliseconds to start or resume from. It starts as the extra and is overwritten
     * by releasePlayer with the player's position.
     */
    private long currentSeek;
    private int videoWidth;
    private int videoHeight;
    private String path;
    /**
     * Extra keys for the caller: the media path, the video's pixel size used to choose the
     * orientation, and the start position in milliseconds.
     */
    public static final String TAG_SHOW_VIDEO_PATH = "ShowVideoActivity.tag_show_video_path";
    public static final String TAG_VIDEO_WIDTH = "ShowVideoActivity.tag_video_width";
    public static final String TAG_VIDEO_HEIGHT = "ShowVideoActivity.tag_video_height";
    public static final String TAG_VIDEO_CURRENT_SEEK = "ShowVideoActivity.tag_video_current_seek";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the screen awake while this activity is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_show_video);
        // Views must be injected before readIntent, because it attaches click listeners to them.
        ButterKnife.inject(this);
        readIntent();
    }

    /**
     * 获取上个页面传过来的视频播放路径
     */
    private void readIntent() {
        Intent intent = getIntent();
        path = intent.getStringExtra(TAG_SHOW_VIDEO_PATH);
        videoWidth = intent.getIntExtra(TAG_VIDEO_WIDTH, 0);
        videoHeight = intent.getIntExtra(TAG_VIDEO_HEIGHT, 0);
        currentSeek = intent.getLongExtra(TAG_VIDEO_CURRENT_SEEK, 0);
        // Without a network only a toast is shown, and the orientation and the back and repeat
        // listeners are left unset.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(this,R.string.no_network_hint);
        } else {
            // Portrait is chosen only when the video is taller than it is wide, e.g. 720x1280.
            // Equal sizes, or missing extras (both 0), give landscape.
            if (videoWidth < videoHeight) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //返回按钮点击事件
            leftBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            repeatPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后就隐藏具体按钮
                    repeatPlayButton.setVisibility(View.GONE);
                    // After an end or an error, player is already null, so releasePlayer does
                    // nothing. Passing 0 replays from the start rather than from currentSeek.
                    releasePlayer();
                    startPlayback(0);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 24 and above playback runs from onStart to onStop; below that, from onResume to
        // onPause. onPause and onStop use the same test, so each start has one matching release.
        if (Build.VERSION.SDK_INT > 23) {
            playOrWarn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT <= 23) {
            playOrWarn();
        }
    }

    /**
     * Builds a fresh player and track selector on every call. The previous player should already
     * have been released by the lifecycle or the repeat handler. path goes straight into
     * Uri.parse.
     */
    private void startPlayback(long seek) {
        fullVideoPlayer.setControllerVisibilityListener(this);
        fullVideoPlayer.requestFocus();
        // Swaps the size button's icon. Its click handler, set at the end of this method, closes
        // the activity instead of resizing.
        fullVideoPlayer.controller.changeSizeButton.setImageResource(R.drawable.teach_video_no_full_screen);
        trackSelector = new DefaultTrackSelector(this);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        fullVideoPlayer.setPlayer(player);
        fullVideoPlayer.setOtherTimeBar(fullExoProgressOther);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "com.calvono.huabei"), bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(path)));
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        // Seeks after prepare, so a resumed playback starts at the saved millisecond position, and
        // the controller's time bar is moved to the same value.
        player.seekTo(seek);
        fullVideoPlayer.controller.setTimeBarSeek(seek);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // At the end of the stream the player is released here, and the controls are
                // hidden and detached, leaving only the repeat button. currentSeek is not updated
                // on this path.
                if (playbackState == Player.STATE_ENDED) {
                    // Returns early once mIsViewDestroyed is set, before any player or view is
                    // touched.
                    if (mIsViewDestroyed) {
                        return;
                    }
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                        fullVideoPlayer.controller.setVisibility(View.GONE);
                        fullVideoPlayer.setControllerVisibilityListener(null);
                        repeatPlayButton.setVisibility(View.VISIBLE);
                    }
                } else if (playbackState == Player.STATE_BUFFERING) {
                    // The null check covers callbacks that arrive after onDestroy has reset the
                    // injected fields.
                    if (videoProgressBar != null) {
                        videoProgressBar.setVisibility(View.VISIBLE);
                    }
                } else if (playbackState == Player.STATE_READY) {
                    if (videoProgressBar != null) {
                        videoProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // A playback failure is handled the same way as the end of the stream: release the
                // player, hide the controls, and offer the repeat button.
                if (mIsViewDestroyed) {
                    return;
                }
                if (player != null) {
                    player.stop();
                    player.release();
                    player = null;
                    fullVideoPlayer.controller.setVisibility(View.GONE);
                    fullVideoPlayer.setControllerVisibilityListener(null);
                    repeatPlayButton.setVisibility(View.VISIBLE);
                }
            }
        });
        fullVideoPlayer.controller.changeSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void playOrWarn() {
        // The dialog appears only when not on Wi-Fi and while AppConstants.VIDEO_4G_FLOW_HINT is
        // still true.
        if (!NetWorkUtils.isWifiConnected() && AppConstants.VIDEO_4G_FLOW_HINT) {
            View dialogView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.closePromptDiaog();
                    if (v.getId() == R.id.bt_ok) {
                        // Clearing this shared static flag means later playbacks in the same
                        // process skip the prompt.
                        AppConstants.VIDEO_4G_FLOW_HINT = false;
                        // A missing or empty path leaves the screen with no player.
                        if (path != null && !path.equals("")) {
                            startPlayback(currentSeek);
                        }
                    } else if (v.getId() == R.id.bt_cancle) {
                        finish();
                    }
                }
            }, this, dialogView, getResources().getString(R.string.play_video_hint), "取消", "继续播放");
        } else {

            if (path != null && !path.equals("")) {
                startPlayback(currentSeek);
            }
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // At most one progress display is shown: the separate time bar hides while the controller
        // is visible and reappears when the controller is gone. Any other visibility value changes
        // nothing.
        switch (visibility) {
            case View.VISIBLE:
                if (fullExoProgressOther != null) {
                    fullExoProgressOther.setVisibility(View.GONE);
                }
                break;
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

    /**
     * Saves the position before releasing, so the next startPlayback resumes from it. When player
     * is already null it does nothing, so a second call keeps the first saved position.
     */
    private void releasePlayer() {
        if (player != null) {
            currentSeek = player.getCurrentPosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the activity close without a transition.
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields, which is why the player callbacks check them for null.
        ButterKnife.reset(this);
    }
}
