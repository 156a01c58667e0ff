/*
 * Each constructor forwards its arguments unchanged, so the view works in code and in XML
 * inflation with attributes or a style, just as the library view does.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the served de.hdodenhof CircleImageView (same API).
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
