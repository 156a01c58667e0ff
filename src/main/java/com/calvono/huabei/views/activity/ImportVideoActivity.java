/*
 * Lets the user choose a span of a local video and re-encode that span with ffmpeg. onCreate reads
 * the intent extras and starts a background task that saves one JPEG frame per second to a cache
 * folder; on the main thread those frames then fill a horizontal strip, and the strip width is
 * scaled to the video length. Dragging the left or right handle over glideView turns the finger's
 * x into startTime or endTime in milliseconds, seeks the preview to it and updates
 * selectedDuration. Pressing next runs cutVideo, which fills in default times, checks the clip
 * length and free space, transcodes in the background and then opens the next screen chosen by
 * fromWhere. The listeners, the frame task and cutVideo share startTime, endTime, scrollOffset,
 * videoDurationSeconds and screenWidth.
 */
package com.calvono.huabei.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.StoryVideosEveBus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.VideoFileUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.VideoItemAdapter;
import com.calvono.huabei.views.adapter.VideoPhotoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Description :
 * 裁剪视频页面
 */
public class ImportVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    /**
     * Set to nativeVideoPath in onStart and looped once prepared; handle drags seek it to
     * startTime or endTime.
     */
    @InjectView(R.id.record_preview)
    VideoView recordPreview;
    /**
     * Play icon, shown while the preview is paused by a tap or by next, and hidden while it plays.
     */
    @InjectView(R.id.record_play)
    ImageView recordPlay;
    @InjectView(R.id.record_layout)
    RelativeLayout recordLayout;
    /**
     * Ruler under the strip, filled with the entries 0 to 15 from buildRulerItems(15).
     */
    @InjectView(R.id.ruler_grid)
    GridView rulerGrid;

    @InjectView(R.id.video_photo_recycler)
    RecyclerView videoPhotoRecycler;//视频编辑条帧

    @InjectView(R.id.video_selection_seek_left)
    ImageView mSeekLeft;

    @InjectView(R.id.video_selection_seek_right)
    ImageView mSeekRight;

    @InjectView(R.id.image_progress)
    ProgressBar imageProgress;//取条帧时的转圈数显示


    private VideoItemAdapter videoItemAdapter;
    private VideoPhotoAdapter videoPhotoAdapter;

    /**
     * Intent extra keys that callers use to pass the video path, grade level, source screen, user
     * id and portrait path.
     */
    public static final String TAG_NATIVE_VIDEO_PATH = "ImportVideoActivity.tag_native_video_path";
    public static final String TAG_GRADE_LEVEL = "ImportVideoActivity.tag_grade_level";
    public static final String TAG_FROM_WHERE = "ImportVideoActivity.tag_from_where";
    public static final String TAG_USER_ID = "ImportVideoActivity.tag_user_id";
    public static final String TAG_PORTRAIT_PATH = "ImportVideoActivity.tag_portrait_path";

    /**
     * Picks the screen opened after a successful transcode; the values 1 and 3 are changed to 2
     * and 4 before the publish screen is opened.
     */
    private int fromWhere;

    private String nativeVideoPath, gradeLevel,portraitPath;
    private LinearLayoutManager videoPhotoLayoutManager;

    @InjectView(R.id.last_time_text)
    TextView lastTimeText;//剩余时间显示
    /**
     * Milliseconds scrolled along the strip: the index of the first fully visible frame times
     * 1000, since there is one frame per second.
     */
    private int scrollOffset = 0;
    /**
     * Both in milliseconds; 0 means the handle was never dragged, and cutVideo then supplies a
     * default.
     */
    private int startTime = 0, endTime = 0;
    /**
     * Written by getBitmapsFromVideo on the background thread and read by onPostExecute and the
     * touch handler; the division truncates, so 14900 ms becomes 14.
     */
    private int videoDurationSeconds;//视频时间总长，以秒为单位
    /**
     * Filled by readScreenSize; one full screen width of handle travel stands for 16000 ms.
     */
    private int screenWidth = 0, screenHeight = 0;
    /**
     * Seconds that a full screen width represents when selectedDuration is computed: 16, or the
     * whole duration when the video is shorter than 15 s.
     */
    private int maxSelectableSeconds = 16;
    /**
     * Handle gap converted to seconds and floored to two decimals; 0 means no drag has happened
     * yet, and onClick then fills it from the full duration.
     */
    private double selectedDuration; //选择剪辑的时间，以秒为单位

    @InjectView(R.id.glide_view)
    View glideView;//滑动条，用来显示左右滑剪辑条

    @InjectView(R.id.glide_bar_layout)
    RelativeLayout glideBarLayout;//滑动条区域的布局。目的是为了根据视频时间来控制布局的长短。

    /**
     * Stays false until the frame strip is built, so drags before then move nothing.
     */
    private boolean framesReady = false;
    private float seekSpan;

    /**
     * Set on ACTION_DOWN by pickSeekHandle and cleared on ACTION_UP.
     */
    private View pressedSeekView;//用来判断是否点击左滑动块和右滑动块，为空就是都没有点击

    /**
     * Taken from the right handle's position at the moment the frames finish loading, before any
     * drag.
     */
    private float rightSeekMaxX;//右边滑动块最大移动距离

    private int userId;//用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added to the window before setup so the screen stays on during playback and
        // transcoding.
        getWindow().addFlags(WindowManager.LayoutParams. FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_video);
        // Must run before init, which writes to the injected views at once.
        ButterKnife.inject(this);
        // Registration lets a FinishDyPublishEveBus event close this screen; onDestroy
        // unregisters.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
        // This post comes after init because that is where nativeVideoPath is read from
        // the intent.
        HermesEventBus.getDefault().post(nativeVideoPath);
    }

    private void init() {
        themeNameText.setText(R.string.video_cut);
        filterNameText.setText(R.string.next);
        nativeVideoPath = this.getIntent().getStringExtra(TAG_NATIVE_VIDEO_PATH);
        gradeLevel = this.getIntent().getStringExtra(TAG_GRADE_LEVEL);
        // A missing fromWhere or user id reads as 0; missing string extras read as null.
        fromWhere = this.getIntent().getIntExtra(TAG_FROM_WHERE, 0);
        userId = this.getIntent().getIntExtra(TAG_USER_ID, 0);
        portraitPath = this.getIntent().getStringExtra(TAG_PORTRAIT_PATH);
        videoItemAdapter = new VideoItemAdapter(this);
        // buildRulerItems is inclusive, so 15 yields 16 entries, 0 to 15.
        videoItemAdapter.fillData(buildRulerItems(15));
        rulerGrid.setAdapter(videoItemAdapter);
        //初始化条帧
        AsyncTask<Void, Void, List> asyncTask = new AsyncTask<Void, Void, List>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                imageProgress.setVisibility(View.VISIBLE);

            }

            @Override
            protected List doInBackground(Void... params) {
                // Frame extraction and the JPEG writes run off the main thread; the returned list
                // holds file paths, not bitmaps.
                return getBitmapsFromVideo();
            }

            @Override
            protected void onPostExecute(List list) {
                onBitmapsLoaded(list);
            }

            // When the list is null or empty (the source failed to open, or the video is under one
            // second), the spinner stays visible, no adapter is set and framesReady stays false.
            protected void onBitmapsLoaded(List list) {
                super.onPostExecute(list);
                if (list != null && list.size() > 0) {
                    imageProgress.setVisibility(View.GONE);
                    videoPhotoLayoutManager = new LinearLayoutManager(ImportVideoActivity.this);
                    videoPhotoRecycler.setHasFixedSize(true);
                    videoPhotoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    videoPhotoRecycler.setLayoutManager(videoPhotoLayoutManager);
                    videoPhotoAdapter = new VideoPhotoAdapter(ImportVideoActivity.this);
                    videoPhotoAdapter.fillData(list);
                    videoPhotoRecycler.setAdapter(videoPhotoAdapter);
                    framesReady = true;
                    // Read before any drag, so the right handle's layout position becomes its drag
                    // limit.
                    rightSeekMaxX = mSeekRight.getX();
                    ViewGroup.LayoutParams layoutParamsRuleView = glideView.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParamsRuleLinear = (RelativeLayout.LayoutParams) glideBarLayout.getLayoutParams();
                    // The strip height is set in pixels, while the top margin below is 15 dp
                    // converted to pixels.
                    layoutParamsRuleView.height = 90;
                    layoutParamsRuleLinear.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    int topMargin = ImageUtils.dp2px(ImportVideoActivity.this, 15);
                    // Videos of 15 s or more fill the width. Shorter ones get screenWidth *
                    // seconds / 16, with the multiply done first in int arithmetic: 1080 px and 8
                    // s give 1080 * 8 / 16 = 540 px.
                    if (videoDurationSeconds >= 15) {
                        layoutParamsRuleView.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        glideView.setLayoutParams(layoutParamsRuleView);
                        layoutParamsRuleLinear.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParamsRuleLinear.setMargins(0, topMargin, 0, 0);
                        glideBarLayout.setLayoutParams(layoutParamsRuleLinear);
                    } else {
                        layoutParamsRuleView.width = screenWidth * videoDurationSeconds / 16;
                        glideView.setLayoutParams(layoutParamsRuleView);
                        layoutParamsRuleLinear.width = screenWidth * videoDurationSeconds / 16;
                        layoutParamsRuleLinear.setMargins(0, topMargin, 0, 0);
                        glideBarLayout.setLayoutParams(layoutParamsRuleLinear);
                    }
                }
            }
        };
        asyncTask.execute();
        // This runs synchronously right after execute, and onPostExecute can only run later on the
        // main thread, so screenWidth is set before the strip width is computed from it.
        readScreenSize(this);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        recordPreview.setOnErrorListener(this);
        recordPreview.setOnCompletionListener(this);
        recordPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts as soon as the video is ready and repeats, so onCompletion has
                // nothing to do.
                mp.start();
                mp.setLooping(true);
            }
        });
        videoPhotoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling resets the start to whole seconds: if frame 3 is the first fully
                // visible one, startTime becomes 3000, replacing any value set by the left handle.
                int offsetPosition = videoPhotoLayoutManager.findFirstCompletelyVisibleItemPosition();
                scrollOffset = offsetPosition * 1000;
                startTime = scrollOffset;
                if (recordPreview.isPlaying()) {
                    recordPreview.pause();
                }
            }
        });

        glideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // x is relative to glideView, the same coordinate space as the handles' getX.
                    float x = event.getX();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        pickSeekHandle(x);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (framesReady && pressedSeekView != null && pressedSeekView == mSeekLeft) {
                            // The left handle moves only while it stays more than 80 px left of
                            // the right handle.
                            if (x < mSeekRight.getX() - 80) {
                                pressedSeekView.setX(x);
                                // Pixels are mapped at 16000 ms per screen width, then the scroll
                                // offset and one extra second are added. With a 1080 px width, x =
                                // 270 and scrollOffset = 2000, this gives 270 * 16000 / 1080 +
                                // 2000 + 1000 = 7000 ms.
                                startTime = (int) (x * 16000 / screenWidth + scrollOffset + 1000);
                                seekVideo(true);
                            }

                        } else if (framesReady && pressedSeekView != null && pressedSeekView == mSeekRight) {
                            // The right handle must stay more than 80 px right of the left one and
                            // may not pass its starting position.
                            if (x > mSeekLeft.getX() + 80) {
                                if (x <= rightSeekMaxX) {//不能超过右滑动块的初始位置
                                    // Past the pixel width of the video (540 px for 8 s on 1080
                                    // px) the handle snaps to 80 px before that width; endTime
                                    // below still uses the finger's x, not the snapped position.
                                    if (x < screenWidth * videoDurationSeconds / 16) {//未超出视频时长对应的宽度
                                        pressedSeekView.setX(x);
                                    } else {//超出时停在视频末尾对应的位置
                                        pressedSeekView.setX(screenWidth * videoDurationSeconds / 16 - 80);
                                    }
                                    endTime = (int) (x * 16000 / screenWidth + scrollOffset + 1000);
                                    seekVideo(false);
                                }
                            }
                        }
                        // Runs on every move, even when no handle is held. With a 540 px gap, a
                        // 1080 px width and 16 selectable seconds, it gives 540 / 1080 * 16 =
                        // 8.00. FLOOR keeps 7.999 as 7.99, and a gap of zero or less leaves "0".
                        seekSpan = mSeekRight.getX() - mSeekLeft.getX();//右滑动块减左滑动块窗口值
                        float tempFloat = seekSpan / screenWidth;
                        float selectSpan = maxSelectableSeconds * tempFloat;
                        String approximateValue = "0";
                        DecimalFormat df = new DecimalFormat("##0.00");
                        df.setRoundingMode(RoundingMode.FLOOR);
                        if (selectSpan > 0) {
                            approximateValue = df.format(selectSpan);
                        }
                        selectedDuration = Double.parseDouble(approximateValue);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (pressedSeekView != null) {
                            pressedSeekView = null;
                        }
                    }
                    // Consuming every event is what keeps MOVE and UP events coming to this
                    // listener after DOWN.
                    return true;
                }
            }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The path is set on every start, and playback begins through the prepared listener.
        recordPreview.setVideoPath(nativeVideoPath);
        recordPlay.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                // Deletes both the extracted frames and any transcoded output before leaving.
                HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
                HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
                finish();
                break;
            case R.id.record_layout:
                if (recordPreview.isPlaying()) {
                    recordPreview.pause();
                    recordPlay.setVisibility(View.VISIBLE);
                } else {
                    recordPreview.start();
                    recordPlay.setVisibility(View.GONE);
                }
                break;
            case R.id.filter_name_text:
                if (recordPreview.isPlaying()) {
                    recordPreview.pause();
                    recordPlay.setVisibility(View.VISIBLE);
                }
                // Without a drag, the full duration in ms is floored to two decimals: 12345 ms
                // gives 12.34.
                if (selectedDuration == 0) {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    df.setRoundingMode(RoundingMode.FLOOR);
                    selectedDuration = Double.parseDouble(df.format(VideoFileUtils.getVideoDuration(nativeVideoPath) / 1000f));
                }
                // Uses whatever startTime and endTime the drags and scrolling left behind.
                cutVideo(startTime, endTime);
                break;
        }
    }

    /**
     * 视频裁剪，根据开始时间和结束时间
     * startTime:开始时间 毫秒
     * endTime: 结束时间 毫秒
     */
    private void cutVideo(int startTime, int endTime) {
        // With no drag, a 20 s video is cut from 0 to 15000 ms and a 10 s video from 0 to 10000
        // ms.
        if (startTime == 0 && endTime == 0) {//未拖动过滑动块时，从头截取
            if (videoDurationSeconds >= 15) {
                endTime = 15000;//最多截取15秒
            } else {
                endTime = videoDurationSeconds * 1000;//截取整段视频
            }
        }
        // With only a start set: a start of 10000 in a 20 s video gives 25000 >= 20000, so the end
        // becomes 20000.
        if (startTime != 0 && endTime == 0) {//只设置了开始时间时，最多截取15秒，不超过视频末尾
            if (startTime + 15000 >= videoDurationSeconds * 1000) {
                endTime = videoDurationSeconds * 1000;
            } else {
                endTime = startTime + 15000;
            }
        }
        // The start is passed to ffmpeg in whole seconds; 7500 ms becomes 7.
        String dt = DateUtil.calculationsTime(startTime / 1000);//控制开始点
        int lastTime = 0;
        // Otherwise one second is taken off the span: 0 to 15000 ms gives a length of 14 s. Any
        // length under 3 s stops here with a toast and nothing is encoded.
        if (endTime == 0) {
            lastTime = (videoDurationSeconds * 1000 - startTime) / 1000;
        } else lastTime = (endTime - startTime) / 1000 - 1;
        if (lastTime < 3) {
            ToastUtils.show(this,"亲，视频的长度不能小于3秒！");
        } else {
            String vts = DateUtil.calculationsTime(lastTime);//控制截取时长
            // The output name comes from the current time and goes into the PRODUCT cache folder,
            // which back navigation clears.
            String FILENAME = "huabei_" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + ".mp4";
            final String name = HBCache.getHBCacheDirThisType(HBCache.DirType.PRODUCT) + File.separator + FILENAME;
            // The limit of 200 is compared with whatever unit VideoFileUtils.showFileAvailable
            // reports.
            if (VideoFileUtils.showFileAvailable() < 200) {
                Toast.makeText(ImportVideoActivity.this, R.string.record_camera_check_available_faild, Toast.LENGTH_SHORT).show();
            } else {
                String yuan = nativeVideoPath;
                // Re-encodes from dt for vts at 29.97 fps with x264 at 3000 kb/s into the PRODUCT
                // cache folder. Arguments are passed as separate array entries, so a path
                // containing a space still arrives as one piece.
                final String[] str = new String[]{"ffmpeg", "-ss", dt, "-t", vts, "-i", yuan, "-r", "29.97", "-vcodec", "libx264", "-preset", "ultrafast", "-b:v", "3000k", "-f", "mp4", name};
                // The native call takes the argument count and the array, so both must describe
                // the same list.
                final Integer strsize = str.length;
                new AsyncTask<Void, Void, Integer>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        View diaogView = View.inflate(ImportVideoActivity.this, R.layout.transcode_dialog, null);
                        // The dialog stays open until onTranscodeDone closes it, whether the
                        // transcode succeeded or failed.
                        ViewUtils.transcodingDiaog(ImportVideoActivity.this, diaogView, "正在转码…");
                    }

                    @Override
                    protected Integer doInBackground(Void... params) {
                        return transcode();
                    }

                    @Override
                    protected void onPostExecute(Integer result) {
                        onTranscodeDone(result);
                    }

                    protected Integer transcode() {
                        // Runs on the background thread; 0 means success, and any other value is
                        // treated as a failure.
                        return com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity.ffmpegcore(strsize, str);
                    }

                    // Runs on the main thread. It closes the dialog, routes the clip by fromWhere
                    // and then finishes this screen. On a failed transcode it stays on this screen.
                    protected void onTranscodeDone(Integer result) {
                        super.onPostExecute(result);
                        ViewUtils.closePromptDiaog();
                        if (result == null || result != 0) {
                            ToastUtils.show(ImportVideoActivity.this, "视频转码失败");
                            return;
                        }
                        NativePhotoModel nativePhotoModel = new NativePhotoModel();
                        nativePhotoModel.setPath(name);
                        nativePhotoModel.setFromCamera(false);
                        // 4 opens the teach type screen. 5 opens the upload screen and then the
                        // teach type screen. 6 sends the path to subscribers as a
                        // StoryVideosEveBus event. Any other value goes to the publish screen.
                        if (fromWhere == 4) {
                            ToggleActivityUtils.toSelectTeachTypeActivity(ImportVideoActivity.this, nativePhotoModel.getPath(), 0,userId);
                        } else if (fromWhere == 5) {
                            ToggleActivityUtils.toTeachUploadActivity(ImportVideoActivity.this, nativePhotoModel.getPath(), userId,portraitPath);
                            ToggleActivityUtils.toSelectTeachTypeActivity(ImportVideoActivity.this, nativePhotoModel.getPath(), 0,userId);
                        } else if (fromWhere == 6) {
                            HermesEventBus.getDefault().post(new StoryVideosEveBus(nativePhotoModel.getPath()));
                        }else {
                            // The changed value is what the publish screen receives; other values
                            // pass through unchanged.
                            if(fromWhere == 1){
                                fromWhere = 2;
                            }else if (fromWhere == 3){
                                fromWhere = 4;
                            }
                            ToggleActivityUtils.toPublishDynamicActivity(ImportVideoActivity.this, nativePhotoModel, fromWhere, gradeLevel);
                        }
                        finish();
                    }
                }.execute();
            }
        }
    }

    public List getBitmapsFromVideo() {
        List<String> ps = new ArrayList<String>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A source that cannot be opened releases the retriever and returns null, which leaves
            // the strip empty.
            retriever.setDataSource(nativeVideoPath);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration metadata is a string of milliseconds, truncated here to whole seconds.
        videoDurationSeconds = Integer.valueOf(d) / 1000;
        if (videoDurationSeconds >= 15) {
            maxSelectableSeconds = 16;
        } else {
            maxSelectableSeconds = videoDurationSeconds;
        }
        // The cache folders must be set up before the folder path is asked for.
        HBCache.initCacheDir(this);
        String dir = HBCache.getHBCacheDirThisType(HBCache.DirType.VIDEOPICCUT) + File.separator;
        // One frame is taken per whole second from 1 to the duration, so a 5.8 s video gives 5
        // frames at 1 to 5 s. The time is in microseconds, and CLOSEST_SYNC takes the nearest key
        // frame.
        for (int sec_ = 1; sec_ <= videoDurationSeconds; sec_++) {
            Bitmap bitmap = retriever.getFrameAtTime(sec_ * 1000 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // File names come from the current millisecond.
            String filename = String.valueOf(System.currentTimeMillis());
            String name = dir + filename + ".jpg";
            // The path is added before the write, so the list keeps its entry even if saving that
            // frame fails.
            ps.add(name);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(name);
                // Frames are saved as JPEG at quality 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ps;
    }

    /**
     * 根据Boolean类型判断是左滑动块还是右滑动块拖拽引起的视频播放,若为true，表示左
     */
    private void seekVideo(Boolean startOrEnd) {
        // The times already include scrollOffset and the extra second, so they are positions in
        // the full video.
        if (startOrEnd) {
            recordPreview.seekTo(startTime);
        } else {
            recordPreview.seekTo(endTime);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Returning false reports the error as not handled, which leaves VideoView's own error
     * handling in place.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the same two cache folders as the back button, then super handles the key as
        // usual; other keys pass straight through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
            HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
        }
        return super.onKeyDown(keyCode, event);
    }

    private List buildRulerItems(int itemCount) {
        List<Integer> items = new ArrayList<Integer>();
        // The bound is inclusive, so itemCount + 1 values are added.
        for (int i = 0; i <= itemCount; i++) {
            items.add(i);
        }
        return items;
    }

    private void readScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        // The full display size in pixels, which the drag maths uses as the 16-second width.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void pickSeekHandle(float x) {
        int w1 = mSeekLeft.getWidth();
        int w2 = mSeekRight.getWidth();
        float r = Math.abs((x - mSeekLeft.getX()));
        int rightBoundary = (int) (w1 / 2 + r);
        float span = Math.abs((x - mSeekRight.getX()));
        int leftBoundary = (int) (w2 / 2 + span);
        // The right handle is checked first, so where the two overlap, the right one wins. An x
        // outside both leaves pressedSeekView as it was, which is null after the last UP.
        if (x > mSeekRight.getX() && x < mSeekRight.getX() + mSeekRight.getWidth()) {//判断右边的
            pressedSeekView = mSeekRight;
        } else if (x > mSeekLeft.getX() && x < mSeekLeft.getX() + mSeekLeft.getWidth()) {
            pressedSeekView = mSeekLeft;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishDyPublishEveBus event) {
        // Delivered on the main thread; only an event with isFinish set closes this screen.
        if (event.isFinish) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(Boolean isFinish) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so this activity receives no events after it is
        // destroyed.
        HermesEventBus.getDefault().unregister(this);
    }
}
