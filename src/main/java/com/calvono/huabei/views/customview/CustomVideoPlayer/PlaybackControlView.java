/*
 * Builds a video control overlay in code and keeps it in step with an ExoPlayer Player. setPlayer
 * attaches a listener whose callbacks, along with a refresh that reschedules itself every second,
 * call updatePlayPause and updateProgress to redraw the play icon, the times and the time bars.
 * mCurrentSeek follows the last known position. show and hide switch visibility, report it to the
 * VisibilityListener, and post or cancel hideAction. Scrubbing cancels the hide timer and stops
 * position updates on the main bar until release, and onDetachedFromWindow drops both pending
 * runnables.
 */
package com.calvono.huabei.views.customview.CustomVideoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * Player controls over the video: back, title and share on top; play/pause, position, time bar,
 * duration and the full-screen switch below. Hides itself 5 s after showing. Back and the size
 * switch stay hidden until a caller gives them a click listener; share until a caller shows it.
 */
public class PlaybackControlView extends FrameLayout {
    private static final int SHOW_TIMEOUT_MS = 5000;

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public ImageView changeSizeButton;
    public View leftBackButton;
    public View shareButton;
    public TextView titleText;
    /** The playback position in ms, kept for handing over to another player. */
    public long mCurrentSeek;

    private final ImageButton playButton;
    private final TextView positionText;
    private final TextView durationText;
    private final DefaultTimeBar timeBar;
    private final StringBuilder formatBuilder = new StringBuilder();
    /**
     * The builder and formatter are shared by every time string Util.getStringForTime produces, so
     * no new formatter is made per tick.
     */
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private DefaultTimeBar otherTimeBar;
    private Player player;
    private VisibilityListener visibilityListener;
    /**
     * True between scrub start and stop; while it is set, updateProgress leaves the main bar and
     * the position text to the user's drag.
     */
    private boolean scrubbing;

    /**
     * Each player event that can change the play state, the position or the timeline triggers a
     * redraw.
     */
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            updatePlayPause();
            updateProgress();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updatePlayPause();
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            updateProgress();
        }
    };

    /**
     * Posted by updateProgress, so each run schedules the next one a second later while playback
     * is active.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // 0x66 of 0xFF alpha over black gives a translucent bar of about 40% opacity.
        topBar.setBackgroundColor(0x66000000);
        leftBackButton = optionalButton(context, R.drawable.left_back_button);
        topBar.addView(leftBackButton);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        // Zero width with weight 1 lets the title take whatever space is left between back and
        // share.
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareButton = hiddenButton(new ImageButton(context), R.drawable.share_new);
        topBar.addView(shareButton);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        playButton = new ImageButton(context);
        playButton.setBackgroundColor(Color.TRANSPARENT);
        playButton.setImageResource(R.drawable.exo_controls_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    // Once playback has ended, a press restarts from position 0; otherwise it
                    // toggles between play and pause.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                    } else {
                        player.setPlayWhenReady(!player.getPlayWhenReady());
                    }
                }
                // Any press also restarts the 5 s hide timer.
                show();
            }
        });
        bottomBar.addView(playButton);
        positionText = timeText(context);
        bottomBar.addView(positionText);
        timeBar = new DefaultTimeBar(context, null);
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar bar, long position) {
                scrubbing = true;
                // Keeps the controls from hiding mid-drag; onScrubStop calls show, which posts the
                // timer again.
                removeCallbacks(hideAction);
            }

            @Override
            public void onScrubMove(TimeBar bar, long position) {
                // Only the text follows the drag; the player seeks once, on release.
                positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }

            @Override
            public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                scrubbing = false;
                // A cancelled scrub leaves the player where it was, and the next updateProgress
                // moves the bar back.
                if (!canceled && player != null) {
                    player.seekTo(position);
                }
                show();
            }
        });
        bottomBar.addView(timeBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationText = timeText(context);
        bottomBar.addView(durationText);
        changeSizeButton = optionalButton(context, R.drawable.teach_v_full_screen);
        bottomBar.addView(changeSizeButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * An ImageButton that appears once it has a click listener.
     */
    private static ImageButton optionalButton(Context context, int imageRes) {
        return hiddenButton(new ImageButton(context) {
            @Override
            public void setOnClickListener(OnClickListener l) {
                super.setOnClickListener(l);
                // Passing null hides the button again, so its visibility tracks whether anything
                // handles its click.
                setVisibility(l == null ? GONE : VISIBLE);
            }
        }, imageRes);
    }

    private static ImageButton hiddenButton(ImageButton button, int imageRes) {
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(imageRes);
        // Every button starts gone; the share button gets no listener override, so only an
        // explicit setVisibility brings it back.
        button.setVisibility(GONE);
        return button;
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // Converts 4 dp to pixels: at density 2.75 this is (int) 11.0, or 11 px.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, 0, padding, 0);
        return text;
    }

    public void setPlayer(Player player) {
        // Setting the same player again does nothing, so its listener is never added twice.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        // Also runs for null: the play icon resets, and updateProgress only cancels the pending
        // refresh.
        updatePlayPause();
        updateProgress();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * The slim bar shown while the controls are hidden; it follows the playback position too.
     */
    public void setOtherTimeBar(DefaultTimeBar otherTimeBar) {
        this.otherTimeBar = otherTimeBar;
        updateProgress();
    }

    public void setTimeBarSeek(long positionMs) {
        mCurrentSeek = positionMs;
        // Moves the bars and the text without seeking the player; while a player is attached, the
        // next updateProgress overwrites them with its position.
        timeBar.setPosition(positionMs);
        if (otherTimeBar != null) {
            otherTimeBar.setPosition(positionMs);
        }
        positionText.setText(Util.getStringForTime(formatBuilder, formatter, positionMs));
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // When the controls are already visible only the timer is renewed, so repeated calls keep
        // them up until 5 s after the last call.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            // Refreshes at once so the controls show the current state as they appear.
            updatePlayPause();
            updateProgress();
        }
        removeCallbacks(hideAction);
        postDelayed(hideAction, SHOW_TIMEOUT_MS);
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
        }
        // Cancels any pending auto-hide, even when the view was already hidden.
        removeCallbacks(hideAction);
    }

    private void updatePlayPause() {
        // playWhenReady alone is not enough: an idle or ended player that still has it set shows
        // the play icon.
        boolean playing = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE;
        playButton.setImageResource(playing ? R.drawable.exo_controls_pause : R.drawable.exo_controls_play);
    }

    private void updateProgress() {
        // Cancelling first keeps at most one refresh pending, whichever path called this.
        removeCallbacks(updateProgressAction);
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        long buffered = player.getBufferedPosition();
        mCurrentSeek = position;
        // An unset duration, as before the media's length is known, is shown as 0.
        if (duration == C.TIME_UNSET) {
            duration = 0;
        }
        // Both bars get the duration and buffered position; while scrubbing, only the main bar
        // keeps the drag position, and the slim bar still follows playback.
        for (DefaultTimeBar bar : new DefaultTimeBar[]{timeBar, otherTimeBar}) {
            if (bar != null) {
                bar.setDuration(duration);
                bar.setBufferedPosition(buffered);
                if (!scrubbing || bar != timeBar) {
                    bar.setPosition(position);
                }
            }
        }
        durationText.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        if (!scrubbing) {
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        int state = player.getPlaybackState();
        // The loop stops in the idle and ended states; the listener starts it again on the next
        // state change.
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending updates and hiding from running after the view leaves the window.
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }
}
