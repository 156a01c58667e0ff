/*
 * Pinch-to-zoom image view that adds only its two constructors to the imagezoom ImageViewTouch;
 * the one-argument form passes null attributes.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Pinch-to-zoom image view (served imagezoom ImageViewTouch).
 */
public class ScaleView extends ImageViewTouch {
    public ScaleView(Context context) {
        super(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
