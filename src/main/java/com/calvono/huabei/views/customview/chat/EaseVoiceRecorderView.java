/*
 * Builds its own translucent panel with a microphone icon and a hint line, hidden until a
 * recording starts. A host forwards its talk button's touches to onPressToSpeakBtnTouch. On press,
 * that method stops voice playback and pauses text-to-speech, and it updates the hint while the
 * finger moves. On release it either discards the file or passes its path and whole-second length
 * to the callback. recorder holds at most one MediaRecorder and is null whenever nothing is
 * recording.
 */
package com.calvono.huabei.views.customview.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvono.huabei.app.HBCache;

import java.io.File;

/**
 * Press-to-talk recorder: shown while the button is held, records AMR to the speech cache, and
 * reports the file when released (sliding up cancels).
 */
public class EaseVoiceRecorderView extends LinearLayout {
    /**
     * Switches between the slide-up prompt and the release-to-cancel prompt.
     */
    private final TextView recordingHint;
    private MediaRecorder recorder;
    private String voiceFilePath;
    /**
     * Set only after start succeeds; the length is measured from here to release.
     */
    private long startTime;

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 20 dp converted to pixels; the corner radius is half of that.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(padding / 2f);
        setBackground(background);
        ImageView micImage = new ImageView(context);
        micImage.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(micImage);
        recordingHint = new TextView(context);
        recordingHint.setTextColor(Color.WHITE);
        addView(recordingHint);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true for down, move and up, so the button keeps receiving the gesture. Any other
     * action, such as cancel, discards the recording, resumes speech and returns false.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, ChatMessDetailAdapter adapter, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing else may sound while recording.
                if (ChatMessDetailAdapter.isPlaying && adapter != null) {
                    adapter.stopPlayVoice(null);
                }
                if (ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer != null) {
                    ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer.pause();
                }
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // y is relative to the button, so a negative value means the finger has slid above
                // its top edge.
                recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // Whole seconds, truncated: 0.9 s gives 0 and is reported as too short, while
                    // 2.7 s gives 2.
                    int length = stopRecording();
                    if (length > 0) {
                        if (callback != null) {
                            callback.onVoiceRecordComplete(voiceFilePath, length);
                        }
                        return true;
                    }
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                }
                // The caller resumes speech only after a completed recording.
                if (ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer != null) {
                    ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer.resume();
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                if (ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer != null) {
                    ChatWebsocket.SocketMessageLisenter.mSpeechSynthesizer.resume();
                }
                return false;
        }
    }

    private void startRecording() {
        setVisibility(View.VISIBLE);
        recordingHint.setText("手指上滑，取消发送");
        // A millisecond timestamp names the file, so each press writes a new .amr file in the
        // speech cache directory.
        voiceFilePath = HBCache.getHBCacheDirThisType(HBCache.DirType.SPEECH) + File.separator
                + System.currentTimeMillis() + ".amr";
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            // recorder ends up null here, so the later stopRecording returns 0 and the callback is
            // not called.
            e.printStackTrace();
            releaseRecorder();
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the length in seconds, 0 when nothing usable was recorded.
     */
    private int stopRecording() {
        // Hides the panel on every path, even when nothing was recorded.
        setVisibility(View.INVISIBLE);
        if (recorder == null) {
            return 0;
        }
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
            // when stopping right after start; that case is treated as an unusable recording.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        File file = new File(voiceFilePath);
        // Any of these cases deletes the file and reports 0.
        if (!stopped || seconds <= 0 || !file.exists()) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    private void discardRecording() {
        stopRecording();
        // Deletes the file even when stopRecording kept it, so a cancelled recording never
        // survives.
        new File(voiceFilePath == null ? "" : voiceFilePath).delete();
    }

    /**
     * A second call finds recorder null and does nothing.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
