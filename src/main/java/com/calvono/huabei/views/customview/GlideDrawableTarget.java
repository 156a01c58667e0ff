/*
 * Glide target that shows a loaded image without its transition animation when the load finished
 * within 150 ms of starting, or had no recorded start, and keeps the animation for slower loads.
 * loadStartTime carries the start time across the load-start, ready and cleared callbacks.
 */
package com.calvono.huabei.views.customview;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class GlideDrawableTarget extends GlideDrawableImageViewTarget {

    private static final long MIN_DISPLAY_MS = 150;
    private long loadStartTime = 0;

    public GlideDrawableTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        loadStartTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // Example: a load that starts at 10000 ms uptime and is ready at 10080 ms gives 80 < 150,
        // so the animation is dropped; ready at 10400 ms, it is kept. A zero start means no start
        // was seen since the last reset.
        if (loadStartTime == 0 || SystemClock.uptimeMillis() - loadStartTime < MIN_DISPLAY_MS) {
            loadStartTime = 0;
            animation = null;
        }
        super.onResourceReady(resource, animation);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        loadStartTime = 0;
    }

}
