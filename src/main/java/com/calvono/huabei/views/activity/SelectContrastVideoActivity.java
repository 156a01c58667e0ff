/*
 * Previews a source video and, once the user confirms, downloads a second video and hands both to
 * a comparison page. onCreate binds views, registers with the cross-process event bus and reads
 * two paths and an id from the launching Intent. The VideoView starts as soon as it is prepared,
 * and taps on the video area toggle pause and play; playVideoImage is shown whenever playback is
 * stopped. Tapping the select text passes destVideoPath to Presenter_DownloadVideo with this
 * activity as its Inter_DownloadVideo, and downloadCompleted opens the comparison page and closes
 * this one. onDestroy releases the views and unregisters from the bus.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishContrastPubEveBus;
import com.calvono.huabei.presenters.Presenter_DownloadVideo;
import com.calvono.huabei.presenters.mvpinterface.Inter_DownloadVideo;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 选择比对视频页面
 */

public class SelectContrastVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, Inter_DownloadVideo {

    /**
     * Intent extra keys read in init: the source path, the destination path and an int video id.
     */
    public static final String TAG_SOURCE_VIDEO_PATH = "SelectContrastVideoActivity.tag_source_video_path";
    public static final String TAG_DEST_VIDEO_PATH = "SelectContrastVideoActivity.tag_dest_video_path";
    public static final String TAG_VIDEO_ID = "SelectContrastVideoActivity.tag_video_id";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.show_video)
    VideoView showVideo;
    @InjectView(R.id.play_video_image)
    ImageView playVideoImage;
    @InjectView(R.id.video_layout)
    RelativeLayout videoLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Copied from the Intent in init and later passed unchanged to the comparison page; videoId is
     * 0 when the extra is absent.
     */
    private int videoId;
    private String sourceVideoPath;
    private String destVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contrast_video);
        // Injection must follow setContentView and come before init and initListeners,
        // which both use the injected views.
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy; while registered, the FinishContrastPubEveBus
        // subscriber below can close this page.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }


    private void init() {
        themeNameText.setText(R.string.preview);
        filterNameText.setText(R.string.select);
        Intent intent = getIntent();
        sourceVideoPath = intent.getStringExtra(TAG_SOURCE_VIDEO_PATH);
        destVideoPath = intent.getStringExtra(TAG_DEST_VIDEO_PATH);
        videoId = intent.getIntExtra(TAG_VIDEO_ID,0);

        // Only the source video plays here; the destination video is fetched only after the select
        // tap.
        showVideo.setVideoPath(sourceVideoPath);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        showVideo.setOnPreparedListener(this);
         showVideo.setOnErrorListener(this);
         showVideo.setOnCompletionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                // Pausing first keeps playVideoImage in step with the stopped video while the
                // download runs.
                if (showVideo.isPlaying()) {
                    showVideo.pause();
                    playVideoImage.setVisibility(View.VISIBLE);
                }
                List<String> dymapicList = new ArrayList<String>();
                dymapicList.add(destVideoPath);
                // A new presenter is built on each tap, so repeated taps issue separate
                // downloadFiles calls for the same one-item list.
                new Presenter_DownloadVideo(this, this).downloadFiles(dymapicList);
                break;
            case R.id.video_layout:
                // The whole video area works as a play/pause toggle, with the play icon visible
                // while the video is not playing.
                if (showVideo.isPlaying()) {
                    showVideo.pause();
                    playVideoImage.setVisibility(View.VISIBLE);
                } else {
                    showVideo.start();
                    playVideoImage.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts by itself once the path set in init is prepared.
        playVideoImage.setVisibility(View.GONE);
        showVideo.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end the play icon reappears; a later tap on videoLayout restarts playback through
        // start().
        playVideoImage.setVisibility(View.VISIBLE);
    }

    /**
     * Any playback error shows a toast and closes the page; returning true reports the error as
     * handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.show(this,"该视频无法播放！");
        finish();
        return true;
    }

    @Override
    public void showProgressBar() {
        // The null check covers callbacks that arrive after onDestroy, when ButterKnife.reset has
        // cleared the injected views.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String info) {
        ToastUtils.show(this, info);
    }

    @Override
    public void downloadCompleted(String destVideoPath) {
        // The path passed in here, not the field of the same name, goes to the comparison page
        // along with the source path and id.
        ToggleActivityUtils.toContrastVideoActivity(this,sourceVideoPath,destVideoPath,videoId);
        finish();
    }

    /**
     * Runs on the main thread because it calls finish; an event with isFinish false leaves the
     * page open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishContrastPubEveBus eventBus) {
        if (eventBus.isFinish) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Boolean flag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views, which is why the progress bar callbacks check for null.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
