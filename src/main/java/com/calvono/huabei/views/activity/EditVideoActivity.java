/*
 * Lets the user mark up one image frame with a colored doodle, add an optional voice clip of at
 * most 60 seconds and an optional text note, then saves them as one page through
 * Presenter_EditVideo. Launch extras supply the id, image path, title and duration, and onClick
 * routes every button. The shared fields audioPath, isRecording, recordedSeconds and
 * durationMillis carry the record-stop-play cycle across togglePlayRecord, the per-second
 * recordTickHandler and the TimeCount playback countdown. releaseMedia runs before each save and
 * on destroy, so the recorder and player are stopped and freed. Leaving asks first, then clears
 * the audio cache directory and posts SavePlayNotesEveBus(false).
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.EditVideoModel;
import com.calvono.huabei.model.SavePlayNotesEveBus;
import com.calvono.huabei.presenters.Presenter_EditVideo;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.DrawZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 文件说明：编辑视频的单个片段
 */
public class EditVideoActivity extends BaseActivity implements View.OnClickListener, CommonInter {

    /**
     * Request code for the microphone prompt; onRequestPermissionsResult matches it so the record
     * button's action can run once access is granted.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 111;
    /**
     * Intent extra keys read once in initData: the id, the image file path, the header title and a
     * float duration that defaults to 0 when absent.
     */
    public static final String TAG_TEACH_ID = "EditVideoActivity.tag_teach_id";
    public static final String TAG_IMAGE_PATH = "EditVideoActivity.tag_image_path";
    public static final String TAG_EDIT_TITLE = "EditVideoActivity.tag_edit_title";
    public static final String TAG_EDIT_DURATION = "EditVideoActivity.tag_edit_duration";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.write_image)
    ImageView writeImage;
    @InjectView(R.id.save_one_image)
    ImageView saveOneImage;
    @InjectView(R.id.del_record_image)
    ImageView delRecordImage;
    @InjectView(R.id.record_time_text)
    TextView recordTimeText;
    @InjectView(R.id.play_record_image)
    ImageView playRecordImage;
    @InjectView(R.id.record_layout)
    RelativeLayout recordLayout;
    @InjectView(R.id.record_image)
    ImageView recordImage;
    @InjectView(R.id.save_image)
    ImageView saveImage;
    @InjectView(R.id.content_edit)
    EditText contentEdit;
    @InjectView(R.id.doodle_operation_layout)
    LinearLayout doodleOperationLayout;
    @InjectView(R.id.content_layout)
    RelativeLayout contentLayout;
    @InjectView(R.id.start_doodle_button)
    ImageButton startDoodleButton;
    @InjectView(R.id.doodle_bg_image)
    DrawZoomImageView doodleBgImage;
    @InjectView(R.id.color_green_text)
    TextView colorGreenText;
    @InjectView(R.id.color_blue_text)
    TextView colorBlueText;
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
    @InjectView(R.id.cancel_text)
    TextView cancelText;
    @InjectView(R.id.clear_text)
    TextView clearText;
    @InjectView(R.id.color_pen_layout)
    LinearLayout colorPenLayout;
    @InjectView(R.id.activity_edit_video)
    RelativeLayout activityEditVideo;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private MediaRecorder mediaRecorder; //录音的时候使用到
    private MediaPlayer mediaPlayer; //播放录音的时候使用到

    /**
     * Whole seconds recorded so far. recordTickHandler adds one per tick, and only deleting the
     * clip resets it to 0; TimeCount.onFinish uses it to restore the full-length label.
     */
    private int recordedSeconds = 0;
    /**
     * Empty means no clip exists. In that state togglePlayRecord starts recording, delete shows a
     * toast and saveNote requires text. prepareRecorder sets a new timestamped path, and deleting
     * the clip sets it back to empty.
     */
    private String audioPath = "";//指定音频文件路径
    private File audioFile;
    /**
     * True from mediaRecorder.start until recording ends by a tap, the 60-second limit or
     * releaseMedia; while set, deletion is refused.
     */
    private boolean isRecording;

    /**
     * One Timer is created lazily and reused across recordings, each with a fresh TimerTask;
     * onDestroy cancels the Timer itself.
     */
    private Timer recordTimer;
    private TimerTask recordTimerTask;
    private String teachId;
    private String imagePath;
    private String editTitle;
    private float editDuration;
    private Presenter_EditVideo presenter;
    /**
     * Clip length in milliseconds, always recordedSeconds * 1000: a 7-second clip gives 7000. The
     * playback countdown runs for this long.
     */
    private int durationMillis;
    /**
     * Drives the time label during playback; a new one is made on each play and cancelled on stop
     * or delete.
     */
    private TimeCount playCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        // Views must be bound after setContentView and before initData, which writes to them.
        ButterKnife.inject(this);
        initData();
        initListeners();
    }

    private void initData() {

        Intent intent = getIntent();
        teachId = intent.getStringExtra(TAG_TEACH_ID);
        imagePath = intent.getStringExtra(TAG_IMAGE_PATH);
        editTitle = intent.getStringExtra(TAG_EDIT_TITLE);
        editDuration = intent.getFloatExtra(TAG_EDIT_DURATION, 0);

        // editTitle may be null when the extra is missing, and the header then shows no text.
        themeNameText.setText(editTitle);

        doodleBgImage.setMode(DrawZoomImageView.ModeEnum.TY);
        // Setting the maximum first lets setProgress clamp the current pen width into 0..max.
        // Writing the bar's progress back keeps the view's width equal to what the bar shows; for
        // example, a width of 30 with a max of 20 becomes 20.
        penSeekBar.setMax(doodleBgImage.lineStrokeWidthMax);
        penSeekBar.setProgress(doodleBgImage.getTyStrokeWidth());
        doodleBgImage.setTyStrokeWidth(penSeekBar.getProgress());

        //加载图片
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        doodleBgImage.setImageBitmap(bitmap);

        // The presenter is created once and gets this activity for both arguments;
        // showProgressBar, hideProgressBar and showToast below are the CommonInter callbacks this
        // class offers it.
        if (presenter == null) {
            presenter = new Presenter_EditVideo(this, this);
        }
    }

    private void initListeners() {
        //左上角按钮
        leftBackButton.setOnClickListener(this);

        //切换到文字说明
        writeImage.setOnClickListener(this);

        //切换到录音
        recordImage.setOnClickListener(this);

        //保存一页
        saveOneImage.setOnClickListener(this);

        //保存
        saveImage.setOnClickListener(this);

        //录制或播放语音
        playRecordImage.setOnClickListener(this);

        //删除语音
        delRecordImage.setOnClickListener(this);

        //开启涂鸦
        startDoodleButton.setOnClickListener(this);

        //选择颜色
        colorBlueText.setOnClickListener(this);
        colorGreenText.setOnClickListener(this);
        colorWhiteText.setOnClickListener(this);
        colorYellowText.setOnClickListener(this);
        colorPinkText.setOnClickListener(this);
        colorRedText.setOnClickListener(this);

        //撤销和清屏
        cancelText.setOnClickListener(this);
        clearText.setOnClickListener(this);

        // Applies the bar's value to whichever pen mode the view is in at that moment, so one bar
        // sets the width for TY or for XP; any other mode ignores it.
        penSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (doodleBgImage.getMode() == DrawZoomImageView.ModeEnum.TY) {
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

        // A touch that starts on the image hides the color and pen panel and restores the
        // open-panel icon. Returning false leaves the event unconsumed, so the drawing view still
        // handles the stroke.
        doodleBgImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (colorPenLayout.getVisibility() == View.VISIBLE) {
                        colorPenLayout.setVisibility(View.GONE);
                        startDoodleButton.setImageResource(R.drawable.start_doodle_operation);
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            //退出
            case R.id.left_back_button:
                showExitDialog();
                break;

            case R.id.start_doodle_button:

                // Opening or closing the panel always switches back to TY mode and reloads the
                // bar's range and value for TY's width.
                doodleBgImage.setMode(DrawZoomImageView.ModeEnum.TY);
                penSeekBar.setMax(doodleBgImage.lineStrokeWidthMax);
                penSeekBar.setProgress(doodleBgImage.getTyStrokeWidth());

                // Only VISIBLE and GONE are toggled; an INVISIBLE panel would stay as it is.
                if (colorPenLayout.getVisibility() == View.GONE) {
                    startDoodleButton.setImageResource(R.drawable.close_doodle_operation);
                    colorPenLayout.setVisibility(View.VISIBLE);
                } else if (colorPenLayout.getVisibility() == View.VISIBLE) {
                    startDoodleButton.setImageResource(R.drawable.start_doodle_operation);
                    colorPenLayout.setVisibility(View.GONE);
                }

                break;

            //选择颜色
            case R.id.color_blue_text:

                int colorA = 255;
                int colorR = 0;
                int colorG = 161;
                int colorB = 233;
                // Packs alpha, red, green and blue bytes into one ARGB int: 255<<24 | 0<<16 |
                // 161<<8 | 233 gives 0xFF00A1E9, the same as Color.argb(255, 0, 161, 233).
                int customColorBlue = (colorA << 24) | (colorR << 16) | (colorG << 8) | colorB;

                doodleBgImage.setTyColor(customColorBlue);
                doodleBgImage.setVisibility(View.VISIBLE);
                break;
            case R.id.color_green_text:

                int colorA2 = 255;
                int colorR2 = 2;
                int colorG2 = 197;
                int colorB2 = 31;
                // Same packing: 255, 2, 197, 31 gives 0xFF02C51F.
                int customColorGreen = (colorA2 << 24) | (colorR2 << 16) | (colorG2 << 8) | colorB2;

                doodleBgImage.setTyColor(customColorGreen);
                doodleBgImage.setVisibility(View.VISIBLE);
                break;
            case R.id.color_white_text:
                doodleBgImage.setTyColor(Color.WHITE);
                doodleBgImage.setVisibility(View.VISIBLE);
                break;
            case R.id.color_yellow_text:
                doodleBgImage.setTyColor(0xfff3f000);
                doodleBgImage.setVisibility(View.VISIBLE);
                break;
            case R.id.color_pink_text:
                doodleBgImage.setTyColor(0xfffa41a8);
                doodleBgImage.setVisibility(View.VISIBLE);
                break;
            case R.id.color_red_text:
                doodleBgImage.setTyColor(Color.RED);
                doodleBgImage.setVisibility(View.VISIBLE);
                break;

            case R.id.cancel_text:
                doodleBgImage.revoke();
                break;

            case R.id.clear_text:
                doodleBgImage.clear();
                break;

            case R.id.write_image:
                recordLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                break;

            // Both save buttons first stop and free any recorder or player, so a running recording
            // is ended before saveNote reads audioPath.
            case R.id.save_one_image:
                releaseMedia();
                saveNote();
                break;

            case R.id.del_record_image:
                // Deletion is refused while recording, and the return also skips the break.
                if (isRecording) {
                    showKnowDialog("您还未完成录音，不能删除");
                    return;
                }
                if (audioPath == null || audioPath.equals("")) {
                    ToastUtils.show(EditVideoActivity.this, "您还没有录制任何语音");
                } else {
                    showDeleteRecordDialog();
                }
                break;

            case R.id.play_record_image:

                // Recording needs the microphone permission. Without it, SDK 23 and later show the
                // prompt and the result callback repeats this action on grant; on older versions
                // the tap does nothing.
                if (ActivityCompat.checkSelfPermission(EditVideoActivity.this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ActivityCompat.requestPermissions(EditVideoActivity.this,
                                new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_RECORD_AUDIO);
                    }
                    return;
                } else {
                    togglePlayRecord();
                }
                break;

            case R.id.record_image:
                contentLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.save_image:
                releaseMedia();
                saveNote();
                break;
        }
    }

    /**
     * Needs a clip or some text, and any text given must be at least 20 characters after trimming.
     * So "hello" (5 characters) is refused even with a clip, while empty text with a clip passes.
     * On success it writes the marked-up bitmap as a quality-100 JPEG named by the current
     * millisecond into the VIDEOPICCUT cache directory. It then passes that path, the audio path,
     * the untrimmed text, title, duration and id to the presenter.
     */
    private void saveNote() {

        if (audioPath.equals("") && contentEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(EditVideoActivity.this, "您还没有进行指教说明呦");
        } else if (contentEdit.getText().toString().trim().length() != 0 && contentEdit.getText().toString().trim().length() < 20) {
            ToastUtils.show(EditVideoActivity.this, "文字描述不能少于20个字呦");
        } else {

            // This local imagePath hides the field of the same name, which still holds the source
            // image path from the intent.
            String imagePath = HBCache.getHBCacheDirThisType(HBCache.DirType.VIDEOPICCUT)
                    + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
            // If opening, compressing or closing throws, the toast shows and nothing is sent to
            // the presenter.
            try {
                FileOutputStream fos = new FileOutputStream(imagePath);
                doodleBgImage.getImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e){
                e.printStackTrace();
                ToastUtils.show(EditVideoActivity.this, "图片保存失败");
                return;
            }

            EditVideoModel editVideoModel = new EditVideoModel();
            editVideoModel.setUuid(teachId);
            editVideoModel.setImage(imagePath);
            editVideoModel.setAudio(audioPath);
            editVideoModel.setDuration(editDuration);
            editVideoModel.setComment(contentEdit.getText().toString());
            editVideoModel.setTitle(editTitle);
            editVideoModel.setPath("");

            presenter.saveImageOne(editVideoModel);
        }
    }

    /**
     * One button cycles through states chosen by field values. With no clip (audioPath empty) it
     * starts recording. With a clip but no player, it stops the recorder and prepares playback.
     * With a prepared player, it toggles between playing from the start and stopping with a rewind
     * to 0.
     */
    private void togglePlayRecord() {
        if (audioPath == null || audioPath.equals("")) {

            // Ticks are posted as messages because the TimerTask runs on the Timer's own thread,
            // while the label belongs to the main thread that recordTickHandler runs on.
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    recordTickHandler.sendMessage(message);
                }
            };
            if (recordTimer == null) {
                recordTimer = new Timer();
            }
            // First tick after one second, then one every second, so the label reads 00:01 one
            // second after recording starts.
            recordTimer.schedule(recordTimerTask, 1000, 1000);

            // prepareRecorder fills audioPath before start, so the next tap takes the stop branch.
            prepareRecorder();
            mediaRecorder.start();
            playRecordImage.setImageResource(R.drawable.media_record_stop);
            isRecording = true;

        } else {

            if (mediaPlayer == null) {
                if (recordTimerTask != null) {
                    recordTimerTask.cancel();
                }
                if (mediaRecorder != null) {
                    // stop throws a RuntimeException when no valid audio was captured, such as on
                    // a tap right after start. Catching it lets the state still move on to
                    // playback.
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                isRecording = false;
                preparePlayer();

                playRecordImage.setImageResource(R.drawable.play_instruction);
            } else {
                // Tapping while playing stops; tapping while idle plays.
                if (mediaPlayer.isPlaying()) {
                    playRecordImage.setImageResource(R.drawable.play_instruction);
                    mediaPlayer.pause();
                    // Pausing and seeking to 0 act as a stop that keeps the prepared player, so
                    // the next tap plays from the beginning.
                    mediaPlayer.seekTo(0);
                    playCountDown.cancel();
                } else {
                    // A fresh countdown of durationMillis with one-second ticks runs beside
                    // playback; it updates the label and resets the icon at the end.
                    playCountDown = new TimeCount(durationMillis, 1000);
                    playCountDown.start();
                    playRecordImage.setImageResource(R.drawable.show_instruction);
                    try {
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so it runs there. Each message
     * adds one second: 7 shows 00:07 and 42 shows 00:42. At 60 it shows 01:00, cancels the task,
     * stops the recorder and prepares the player, the same end state as a stop tap. The null check
     * skips ticks that arrive after ButterKnife.reset.
     */
    Handler recordTickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && recordTimeText != null) {

                recordedSeconds++; // 定时器每执行一次,秒数就加1
                durationMillis = recordedSeconds * 1000;

                if (recordedSeconds < 60) {
                    if (recordedSeconds < 10) {
                        recordTimeText.setText("00:0" + recordedSeconds);
                    } else {
                        recordTimeText.setText("00:" + recordedSeconds);
                    }
                } else {
                    recordTimeText.setText("01:00");
                    if (recordTimerTask != null) {
                        recordTimerTask.cancel();
                    }
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                    }
                    isRecording = false;
                    preparePlayer();
                    playRecordImage.setImageResource(R.drawable.play_instruction);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Makes a new recorder that writes AMR-NB audio in a 3GPP container to a timestamped file in
     * the PRODUCT cache directory. The setters run in the order MediaRecorder requires: source,
     * output format, encoder, output file, then prepare.
     */
    private void prepareRecorder() {
        try {
            audioPath = HBCache.getHBCacheDirThisType(HBCache.DirType.PRODUCT) + File.separator + "huabei_" + String.valueOf(System.currentTimeMillis()) + ".mp3";
            audioFile = new File(audioPath);

            mediaRecorder = new MediaRecorder();

            //从麦克风源进行录音
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            //设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

            //设置编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            //设置输出文件的路径
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());

            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a player for audioFile and prepares it synchronously, so it can start at once. An
     * IOException at either step is only logged, and the player is kept.
     */
    private void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created from a click on the main thread, so its callbacks run there and may touch views; the
     * null checks cover callbacks that arrive after the views are reset.
     */
    class TimeCount extends CountDownTimer {

        // 构造方法
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 在结束的时候调用
        @Override
        public void onFinish() {

            // At the end, the label returns to the full recorded length, formatted as in
            // recordTickHandler.
            if (playRecordImage != null) {
                playRecordImage.setImageResource(R.drawable.play_instruction);
            }

            if (recordTimeText != null) {
                if (recordedSeconds < 60) {
                    if (recordedSeconds < 10) {
                        recordTimeText.setText("00:0" + recordedSeconds);
                    } else {
                        recordTimeText.setText("00:" + recordedSeconds);
                    }
                } else {
                    recordTimeText.setText("01:00");
                }
            }
        }

        // 在倒计时过程中调用
        @Override
        public void onTick(long millisUntilFinished) {

            // The cast binds to millisUntilFinished before the division. elapsedSeconds is
            // elapsed time: with durationMillis 7000 and 4800 ms left, seconds is 4 and the label
            // shows 00:03.
            int seconds = (int) millisUntilFinished / 1000;
            int elapsedSeconds = durationMillis / 1000 - seconds;
            if (recordTimeText != null) {
                if (elapsedSeconds < 60) {
                    if (elapsedSeconds < 10) {
                        recordTimeText.setText("00:0" + elapsedSeconds);
                    } else {
                        recordTimeText.setText("00:" + elapsedSeconds);
                    }
                } else {
                    recordTimeText.setText("01:00");
                }
            }
        }
    }

    /**
     * Ends a running recording the same way a stop tap does, then releases and nulls both the
     * recorder and the player. If audioPath is still set afterwards, togglePlayRecord builds a new
     * player instead of toggling an old one.
     */
    private void releaseMedia() {
        if (mediaRecorder != null) {
            if (isRecording) {
                if (recordTimerTask != null) {
                    recordTimerTask.cancel();
                }
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                isRecording = false;
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The dialog closes whichever button is pressed. On confirm it cancels ticks and clears
     * audioPath, so the next tap records a new clip. It also resets the label, both counters and
     * the countdown, calls clearCacheThisDir on the PRODUCT directory that prepareRecorder writes
     * into, and then frees the media objects.
     */
    private void showDeleteRecordDialog() {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.closePromptDiaog();
                if (view.getId() == R.id.bt_ok) {

                    if (recordTimerTask != null) {
                        recordTimerTask.cancel();
                    }
                    audioPath = "";
                    playRecordImage.setImageResource(R.drawable.media_record_start);
                    recordTimeText.setText("00:00");
                    durationMillis = 0;
                    recordedSeconds = 0;
                    if (playCountDown != null) {
                        playCountDown.cancel();
                    }
                    HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
                    releaseMedia();
                }
            }
        }, this, view, "您确定删除该录音吗？", this.getResources().getString(R.string.cancel), "删除");
    }

    @Override
    public void showProgressBar() {
        // The null check covers presenter callbacks that arrive after ButterKnife.reset has nulled
        // the views.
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
    public void showToast(String message) {
        ToastUtils.show(EditVideoActivity.this, message);
    }

    /**
     * Returning true for back consumes it and leaves the choice to the dialog; every other key
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isIntercepted = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isIntercepted = true;
            showExitDialog();
        }
        return isIntercepted;
    }

    /**
     * Only the confirm button leaves. It clears the PRODUCT cache directory that holds any
     * recording, posts SavePlayNotesEveBus(false) through HermesEventBus and finishes; the other
     * button just closes the dialog.
     */
    private void showExitDialog() {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.closePromptDiaog();
                if (view.getId() == R.id.bt_ok) {
                    HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
                    HermesEventBus.getDefault().post(new SavePlayNotesEveBus(false));
                    EditVideoActivity.this.finish();
                }
            }
        }, this, view, "确定放弃此页编辑吗？", "返回", "放弃");
    }

    private void showKnowDialog(String text) {
        View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        // Unlike the other dialogs, this one closes only when know_button is the clicked view.
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.know_button) {
                    ViewUtils.closeKnowDiaog();
                }
            }
        }, this, view, text, "知道了");
    }

    @Override
    protected void onDestroy() {
        // Media is freed and the Timer cancelled before the views are reset, so no recording keeps
        // running and the Timer's thread ends. ButterKnife.reset comes last and nulls the views
        // that the handler and countdown check for.
        releaseMedia();
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_RECORD_AUDIO:
                // When the microphone is granted, the record button's action runs at once; an
                // empty result, as from an interrupted prompt, does nothing.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        togglePlayRecord();
                    } else {
                        ToastUtils.show(EditVideoActivity.this, "使用录音的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
