package com.calvono.huabei.views.customview.StickLabel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the served imagezoom ImageViewTouch (same API).
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
