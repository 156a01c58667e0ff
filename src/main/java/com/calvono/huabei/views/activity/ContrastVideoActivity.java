/*
 * Plays two videos side by side for comparison. The user picks a start second for each video on
 * its own horizontal ruler, can draw on an overlay, and can play both videos together. The user
 * can then merge 15 seconds of each into one side-by-side mp4 with an ffmpeg command. onCreate
 * reads the paths and id from the intent, sets up the players, the output path, the pen and the
 * rulers, and then wires the listeners. Scrolling a ruler seeks its video to the first fully
 * visible mark, and the merge reuses those positions as start offsets. A successful merge opens a
 * preview of the output, and a bus event can close the screen.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.FinishContrastPubEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.VideoFileUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.RulerItemLeftAdapter;
import com.calvono.huabei.views.adapter.RulerItemRightAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.DrawZoomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The activity is the single click, completion and error listener for both video views, so those
 * callbacks cannot tell which video raised them.
 */
public class ContrastVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    /**
     * Intent extra keys: callers supply the two video paths as strings and the id as an int, and a
     * missing id reads as 0.
     */
    public static final String TAG_DEST_VIDEO_PATH = "ContrastVideoActivity.tag_dest_video_path";
    public static final String TAG_SOURCE_VIDEO_PATH = "ContrastVideoActivity.tag_source_video_path";
    public static final String TAG_VIDEO_ID = "ContrastVideoActivity.tag_video_id";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.right_next_text)
    TextView rightNextText;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.dest_video_view)
    VideoView destVideoView;
    @InjectView(R.id.source_video_view)
    VideoView sourceVideoView;
    @InjectView(R.id.play_button)
    ImageButton playButton;
    @InjectView(R.id.dest_ruler_view)
    RecyclerView destRulerView;
    @InjectView(R.id.source_ruler_view)
    RecyclerView sourceRulerView;
    @InjectView(R.id.contrast_layout)
    RelativeLayout contrastLayout;
    @InjectView(R.id.dest_image_view)
    ImageView destImageView;
    @InjectView(R.id.source_image_view)
    ImageView sourceImageView;
    @InjectView(R.id.doodle_bg_image)
    DrawZoomImageView doodleBgImage;
    @InjectView(R.id.start_doodle_button)
    ImageButton startDoodleButton;
    @InjectView(R.id.color_blue_text)
    TextView colorBlueText;
    @InjectView(R.id.color_green_text)
    TextView colorGreenText;
    @InjectView(R.id.color_white_text)
    TextView colorWhiteText;
    @InjectView(R.id.color_yellow_text)
    TextView colorYellowText;
    @InjectView(R.id.color_pink_text)
    TextView colorPinkText;
    @InjectView(R.id.color_red_text)
    TextView colorRedText;
    @InjectView(R.id.color_layout)
    LinearLayout colorLayout;
    @InjectView(R.id.pen_seekBar)
    SeekBar penSeekBar;
    @InjectView(R.id.color_pen_layout)
    LinearLayout colorPenLayout;
    @InjectView(R.id.cancel_text)
    TextView cancelText;
    @InjectView(R.id.clear_text)
    TextView clearText;
    @InjectView(R.id.doodle_operation_layout)
    LinearLayout doodleOperationLayout;

    private String destVideoPath;
    private String sourceVideoPath;
    private int videoId;
    /**
     * Fixed once in initVideoData with a timestamped name, so every merge run from one activity
     * instance writes the same file; ffmpeg's -y flag overwrites it.
     */
    private String outputPath;

    private RulerItemLeftAdapter leftAdapter;
    private RulerItemRightAdapter rightAdapter;
    /**
     * Kept as fields because the scroll listeners and the merge read the first completely visible
     * ruler position from them.
     */
    private LinearLayoutManager leftLayoutManager;
    private LinearLayoutManager rightLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast_video);
        // Injection must come before initVideoData and initListeners, which dereference the view
        // fields.
        ButterKnife.inject(this);
        // Registers so the @Subscribe methods receive events; onDestroy unregisters.
        HermesEventBus.getDefault().register(this);
        initVideoData();
        initListeners();
    }

    private void initVideoData() {
        // 得到对比视频来路,对比id
        Intent intent = getIntent();
        destVideoPath = intent.getStringExtra(TAG_DEST_VIDEO_PATH);
        sourceVideoPath = intent.getStringExtra(TAG_SOURCE_VIDEO_PATH);
        videoId = intent.getIntExtra(TAG_VIDEO_ID, 0);
        // 初始化视频路径
        destVideoView.setVideoPath(destVideoPath);
        sourceVideoView.setVideoPath(sourceVideoPath);
        // Result is the PRODUCT cache directory, a separator, "huabei_", the current time
        // formatted by DateUtil, and ".mp4".
        outputPath = HBCache.getHBCacheDirThisType(HBCache.DirType.PRODUCT) + File.separator + "huabei_" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + ".mp4";
        // 画笔大小
        doodleBgImage.setMode(DrawZoomImageView.ModeEnum.TY);
        penSeekBar.setMax(doodleBgImage.lineStrokeWidthMax);
        penSeekBar.setProgress(doodleBgImage.getTyStrokeWidth());
        doodleBgImage.setTyStrokeWidth(penSeekBar.getProgress());

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.black_alpha_one);
        // 获取屏幕像素密度相关属性
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //需要缩放后的目标宽度
        int width = displayMetrics.widthPixels;
        //需要缩放后的目标高度
        int height = displayMetrics.heightPixels - ImageUtils.dp2px(this, 27);

        Bitmap backgroundBitmap = ViewUtils.zoomBitmap(bitmap, width, height);
        doodleBgImage.setImageBitmap(backgroundBitmap);
        // Runs after the paths are set, because the ruler lengths come from the two video
        // durations.
        initRulerViews();
    }

    private void initRulerViews() {
        // Integer division truncates. If the value is in milliseconds, as the seekTo(position *
        // 1000) calls treat it, then 15800 becomes 15 and the ruler gets marks 0 to 15.
        int destVideoDuration = VideoFileUtils.getVideoDuration(destVideoPath) / 1000;
        int sourceVideoDuration = VideoFileUtils.getVideoDuration(sourceVideoPath) / 1000;

        //设置RecyclerView
        leftLayoutManager = new LinearLayoutManager(this);//先实例化一个LinearLayoutManager对象
        // Ruler item size does not depend on its contents, so the RecyclerView can skip relayout
        // when the adapter changes.
        destRulerView.setHasFixedSize(true);
        leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向
        destRulerView.setLayoutManager(leftLayoutManager);
        leftAdapter = new RulerItemLeftAdapter(this);
        // One item per whole second, so a ruler position equals a second of the destination video.
        leftAdapter.fillData(buildTimeMarks(destVideoDuration));
        destRulerView.setAdapter(leftAdapter);

        rightLayoutManager = new LinearLayoutManager(this);//先实例化一个LinearLayoutManager对象
        sourceRulerView.setHasFixedSize(true);
        rightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向
        sourceRulerView.setLayoutManager(rightLayoutManager);
        rightAdapter = new RulerItemRightAdapter(this);
        // Same setup as the destination ruler, built from the source video's duration.
        rightAdapter.fillData(buildTimeMarks(sourceVideoDuration));
        sourceRulerView.setAdapter(rightAdapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        rightNextText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        startDoodleButton.setOnClickListener(this);
        colorBlueText.setOnClickListener(this);
        colorGreenText.setOnClickListener(this);
        colorWhiteText.setOnClickListener(this);
        colorYellowText.setOnClickListener(this);
        colorPinkText.setOnClickListener(this);
        colorRedText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        clearText.setOnClickListener(this);
        destVideoView.setOnCompletionListener(this);
        destVideoView.setOnErrorListener(this);
        sourceVideoView.setOnCompletionListener(this);
        sourceVideoView.setOnErrorListener(this);
        // Width changes go to whichever doodle mode is active. TY and XP keep separate widths, and
        // any other mode ignores the seek bar.
        penSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (doodleBgImage.getMode() == DrawZoomImageView.ModeEnum.TY) {
                    // 设置涂鸦线条宽度
                    doodleBgImage.setTyStrokeWidth(seekBar.getProgress());
                } else if (doodleBgImage.getMode() == DrawZoomImageView.ModeEnum.XP) {
                    doodleBgImage.setXpStrokeWidth(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        doodleBgImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching down on the overlay closes the colour and pen panel and restores the
                // start icon. Returning false leaves the event unconsumed, so the view's own touch
                // handling still receives it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (colorPenLayout.getVisibility() == View.VISIBLE) {
                        colorPenLayout.setVisibility(View.GONE);
                        startDoodleButton.setImageResource(R.drawable.start_doodle_operation);
                    }
                }
                return false;
            }
        });
        destRulerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 左侧视频播放控制
                int leftFirstPos = leftLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (leftFirstPos >= 1) {
                    if (destImageView.getVisibility() == View.VISIBLE) {
                        destImageView.setVisibility(View.GONE);
                        destVideoView.setVisibility(View.VISIBLE);
                    }
                }
                // Seeks on every scroll callback, even when the first fully visible position has
                // not changed.
                destVideoView.seekTo(leftFirstPos * 1000);
            }
        });
        sourceRulerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 右侧视频播放控制
                int rightFirstPos = rightLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (rightFirstPos >= 1) {
                    if (sourceImageView.getVisibility() == View.VISIBLE) {
                        sourceImageView.setVisibility(View.GONE);
                        sourceVideoView.setVisibility(View.VISIBLE);
                    }
                }
                sourceVideoView.seekTo(rightFirstPos * 1000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the cover frames are reloaded each time the screen becomes
        // visible, with default_card as the fallback image.
        ImageUtils.showNetworkImg(this, destImageView, ViewUtils.getBitmapsFromVideo(this, destVideoPath), R.drawable.default_card);
        ImageUtils.showNetworkImg(this, sourceImageView, ViewUtils.getBitmapsFromVideo(this, sourceVideoPath), R.drawable.default_card);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            // Merge: pause both videos, then take each ruler's first fully visible position as
            // that video's start second.
            case R.id.right_next_text:
                 /* 完成 对比视频合成
                 */
                if (destVideoView.isPlaying()) {
                    destVideoView.pause();
                }
                if (sourceVideoView.isPlaying()) {
                    sourceVideoView.pause();
                }
                playButton.setImageResource(R.drawable.contrast_start_play);
                int destCurrentIndex = leftLayoutManager.findFirstCompletelyVisibleItemPosition();
                int sourceCurrentIndex = rightLayoutManager.findFirstCompletelyVisibleItemPosition();

                // The fixed parts are split on spaces into tokens, while each path is added as a
                // single element. A path containing spaces therefore stays one argument.
                List<String> commandList = new ArrayList<>();
                // -ss placed before -i sets the input start, and -t limits each input to 15
                // seconds; -y allows the existing output file to be overwritten.
                commandList.addAll(Arrays.asList(("ffmpeg -y -ss " + DateUtil.calculationsTime(destCurrentIndex)
                        + " -t 00:00:15 -i").split(" ")));
                commandList.add(destVideoPath);
                commandList.addAll(Arrays.asList(("-ss " + DateUtil.calculationsTime(sourceCurrentIndex) + " -t 00:00:15 -i").split(" ")));
                commandList.add(sourceVideoPath);
                // The filter graph contains no spaces, so it survives the split as one token, and
                // adding a space inside it would break the command. It makes a 640x360 blank
                // canvas and resets each input's timestamps. It scales each input to fit 320x360
                // with its aspect kept and pads it centred in black. For example, 1280x720 scales
                // by min(0.25, 0.5) to 320x180 and is padded 90 rows above and below. Left goes at
                // x=0 and right at x=320, and shortest=1 stops at the shorter input. Encoding is
                // 29.97 fps, libx264 ultrafast, 1000k, mp4.
                commandList.addAll(Arrays.asList(("-filter_complex nullsrc=size=640x360[background];[0:v]setpts=PTS-STARTPTS,scale='iw*min(320/iw,360/ih)':'ih*min(320/iw,360/ih)'," +
                        "pad=320:360:'(320-iw*min(320/iw,360/ih))/2':'(360-ih*min(320/iw,360/ih))/2':black[left];[1:v]setpts=PTS-STARTPTS,scale='iw*min(320/iw,360/ih)':'ih*min(320/iw,360/ih)'," +
                        "pad=320:360:'(320-iw*min(320/iw,360/ih))/2':'(360-ih*min(320/iw,360/ih))/2':black[right];[background][left]overlay=shortest=1[background+left];[background+left][right]" +
                        "overlay=shortest=1:x=320 -r 29.97 -vcodec libx264 -preset ultrafast -b:v 1000k -f mp4").split(" ")));
                commandList.add(outputPath);

                String[] complexCommand = commandList.toArray(new String[commandList.size()]);
                // Array and count are handed together to the native entry point and are captured
                // by the anonymous task below.
                Integer commandLength = complexCommand.length;
                // onPreExecute shows the progress dialog on the UI thread, doInBackground runs the
                // native ffmpeg call off it, and onPostExecute returns to the UI thread to handle
                // the result.
                new AsyncTask<Void, Void, Integer>() {

                    @Override
                    protected Integer doInBackground(Void... params) {
                        return transcode(params);
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        //后续处理
                        transcodeFinished(result);
                    }

                    @Override
                    protected void onPreExecute() {
                        //这里是开始处理前需要做的事情
                        super.onPreExecute();
                        View transcodingView = View.inflate(ContrastVideoActivity.this, R.layout.transcode_dialog, null);
                        ViewUtils.transcodingDiaog(ContrastVideoActivity.this, transcodingView, "正在转码…");
                    }

                    protected Integer transcode(Void... params) {
                        //这里是耗时的转码操作
                        int rc = com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity.ffmpegcore(commandLength, complexCommand);
                        return rc;
                    }

                    protected void transcodeFinished(Integer result) {
                        super.onPostExecute(result);
                        // The dialog closes before the result is checked, so it is dismissed on
                        // success and failure alike.
                        ViewUtils.closePromptDiaog();
                        // A null or non-zero code shows a failure toast and stops before the
                        // preview opens.
                        if (result == null || result != 0) {
                            ToastUtils.show(ContrastVideoActivity.this, "视频合成失败！");
                            return;
                        }
                        NativePhotoModel model = new NativePhotoModel();
                        model.setPath(outputPath);//合成路径
                        model.setSourcePath(sourceVideoPath);//原路径
                        // The output path, the source path, the media type 3 marking a merged
                        // video and the video id are passed on to the preview screen.
                        model.setMediaType(3);//合成
                        model.setVideoId(videoId);
                        ToggleActivityUtils.toPreviewVideoActivity(ContrastVideoActivity.this, model, null, 1);
                    }
                }.execute();
                break;
            // Play and pause are toggled on the longer video's state. After the shorter video
            // ends, the longer one is still playing, so a tap pauses both. For example, with
            // destination 20 s and source 12 s, the destination decides. Starting also clears and
            // hides the doodle overlay. Both durations are read again on each tap.
            case R.id.play_button:
                destImageView.setVisibility(View.GONE);
                sourceImageView.setVisibility(View.GONE);
                destVideoView.setVisibility(View.VISIBLE);
                sourceVideoView.setVisibility(View.VISIBLE);
                if (VideoFileUtils.getVideoDuration(destVideoPath) >= VideoFileUtils.getVideoDuration(sourceVideoPath)) {
                    if (destVideoView.isPlaying()) {
                        destVideoView.pause();
                        sourceVideoView.pause();
                        playButton.setImageResource(R.drawable.contrast_start_play);
                    } else {
                        destVideoView.start();
                        sourceVideoView.start();
                        doodleBgImage.clear();
                        doodleBgImage.setVisibility(View.GONE);
                        playButton.setImageResource(R.drawable.contrast_stop_play);
                    }
                } else {
                    if (sourceVideoView.isPlaying()) {
                        destVideoView.pause();
                        sourceVideoView.pause();
                        playButton.setImageResource(R.drawable.contrast_start_play);
                    } else {
                        destVideoView.start();
                        sourceVideoView.start();
                        doodleBgImage.clear();
                        doodleBgImage.setVisibility(View.GONE);
                        playButton.setImageResource(R.drawable.contrast_stop_play);
                    }
                }
                break;
            // Pauses playback and resets the pen to TY mode with its width, then toggles the
            // colour and pen panel. If the panel is INVISIBLE, it matches neither branch and stays
            // unchanged.
            case R.id.start_doodle_button:
                if (destVideoView.isPlaying()) {
                    destVideoView.pause();
                }
                if (sourceVideoView.isPlaying()) {
                    sourceVideoView.pause();
                }
                playButton.setImageResource(R.drawable.contrast_start_play);
                doodleBgImage.setMode(DrawZoomImageView.ModeEnum.TY);
                penSeekBar.setMax(doodleBgImage.lineStrokeWidthMax);
                penSeekBar.setProgress(doodleBgImage.getTyStrokeWidth());
                if (colorPenLayout.getVisibility() == View.GONE) {
                    startDoodleButton.setImageResource(R.drawable.close_doodle_operation);
                    colorPenLayout.setVisibility(View.VISIBLE);
                } else if (colorPenLayout.getVisibility() == View.VISIBLE) {
                    startDoodleButton.setImageResource(R.drawable.start_doodle_operation);
                    colorPenLayout.setVisibility(View.GONE);
                }
                break;
            // Each colour button sets the TY colour as ARGB, then shows the overlay and the undo
            // and clear bar. The overlay becomes visible only once a colour is chosen.
            case R.id.color_blue_text:
                doodleBgImage.setTyColor(0xFF00A1E9);
                doodleBgImage.setVisibility(View.VISIBLE);
                doodleOperationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.color_green_text:
                doodleBgImage.setTyColor(0xFF02C51F);
                doodleBgImage.setVisibility(View.VISIBLE);
                doodleOperationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.color_white_text:
                doodleBgImage.setTyColor(0xFFFFFFFF);
                doodleBgImage.setVisibility(View.VISIBLE);
                doodleOperationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.color_yellow_text:
                doodleBgImage.setTyColor(0xFFF3F000);
                doodleBgImage.setVisibility(View.VISIBLE);
                doodleOperationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.color_pink_text:
                doodleBgImage.setTyColor(0xFFFA41A8);
                doodleBgImage.setVisibility(View.VISIBLE);
                doodleOperationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.color_red_text:
                doodleBgImage.setTyColor(0xFFFF0000);
                doodleBgImage.setVisibility(View.VISIBLE);
                doodleOperationLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_text:
                // Undo on the overlay goes through revoke, while clear_text wipes the overlay
                // through clear.
                doodleBgImage.revoke();
                break;
            case R.id.clear_text:
                doodleBgImage.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playButton.setImageResource(R.drawable.contrast_start_play);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.show(this, "该视频无法播放！");
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    /**
     * Marks run from 0 to durationSeconds inclusive. 0 gives one mark and a negative value gives none.
     */
    private List buildTimeMarks(int durationSeconds) {
        List list = new ArrayList<>();
        // For example, a duration of 3 gives [0, 1, 2, 3]. Each value equals its position, which
        // is what lets the scroll listeners and the merge treat positions as seconds.
        for (int i = 0; i <= durationSeconds; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Delivered on the main thread, so calling finish here is done from the UI thread; an event
     * whose isFinish is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishContrastPubEveBus event) {
        if (event.isFinish) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Boolean result) {

    }

    @Override
    protected void onDestroy() {
        // Nulls the injected views, then unregisters, which ends the bus registration made in
        // onCreate.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
