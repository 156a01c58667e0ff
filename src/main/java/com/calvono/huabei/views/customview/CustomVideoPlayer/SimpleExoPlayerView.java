/*
 * Stacks a black background, an AspectRatioFrameLayout holding a SurfaceView, and a
 * PlaybackControlView that fills the view. setPlayer moves the video surface and a size listener
 * from the old player to the new one, then passes the player to the controller and shows it. The
 * size listener keeps the frame's aspect ratio matching the video. Touches toggle the controls
 * only while a player is attached.
 */
package com.calvono.huabei.views.customview.CustomVideoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Shows a SimpleExoPlayer's video at its aspect ratio with a PlaybackControlView on top; a tap
 * shows or hides the controls.
 */
public class SimpleExoPlayerView extends FrameLayout {
    public PlaybackControlView controller;
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    private final Player.Listener videoListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            if (videoSize.height > 0) {
                // Width times the pixel aspect, over height: 1440x1080 with a pixel ratio of 4/3
                // gives 1440 × 1.333 / 1080 ≈ 1.78. A height of 0 is skipped because it gives no
                // usable ratio.
                contentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }
    };

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new PlaybackControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(videoListener);
            // Detaches the old player from this surface so it stops rendering here.
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addListener(videoListener);
        }
        controller.setPlayer(player);
        // show also starts the 5 s auto-hide.
        controller.show();
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void setOtherTimeBar(DefaultTimeBar otherTimeBar) {
        controller.setOtherTimeBar(otherTimeBar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each gesture toggles once, on its first down event; without a player nothing is consumed
        // and touches go on to other views.
        if (player == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.isVisible()) {
            controller.hide();
        } else {
            controller.show();
        }
        return true;
    }
}
