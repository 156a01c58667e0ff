/*
 * Image view built on the imagezoom library's ImageViewTouch that also stores an image path and
 * the image's pixel size. setQuitAnimation uses that size to work out how tall the image is when
 * fitted to the view's width. It then scales and shifts the view so it starts at the thumbnail's
 * rectangle and settles at full size over 300 ms.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Zoomable photo (served imagezoom) that grows out of the thumbnail it was opened from.
 */
public class TouchImageView extends ImageViewTouch {
    private String imagePath;
    private int imageHeight;
    private int imageWidth;

    public TouchImageView(Context context) {
        super(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Takes height before width. It must be called before setQuitAnimation, which does nothing
     * while either size is 0.
     */
    public void setViewSize(int height, int width) {
        this.imageHeight = height;
        this.imageWidth = width;
    }

    /**
     * Plays the opening animation from the thumbnail at (x, y) sized preWidth x preHeight on screen.
     */
    public void setQuitAnimation(int x, int y, int preHeight, int preWidth) {
        // Falls back to the screen size before layout, while getWidth and getHeight are still 0.
        int viewWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int viewHeight = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        if (preWidth <= 0 || preHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Example: a 1080 x 1920 view showing a 1000 x 500 image gives 1080 * 500 / 1000 = 540 px
        // of shown height, and a 270 x 135 thumbnail then gives scaleX = scaleY = 0.25.
        float shownHeight = (float) viewWidth * imageHeight / imageWidth;
        float scaleX = (float) preWidth / viewWidth;
        float scaleY = preHeight / shownHeight;
        AnimationSet set = new AnimationSet(true);
        // A ScaleAnimation without a pivot scales from the view's top-left corner.
        set.addAnimation(new ScaleAnimation(scaleX, 1f, scaleY, 1f));
        // The fitted image is centred vertically, leaving (1920 - 540) / 2 = 690 px above it. That
        // band, scaled by scaleY (690 * 0.25 = 172.5), is subtracted from y for the start offset.
        set.addAnimation(new TranslateAnimation(x, 0, y - (viewHeight - shownHeight) / 2 * scaleY, 0));
        set.setDuration(300);
        startAnimation(set);
    }
}
