/*
 * Subclasses the library RoundedImageView without adding any behaviour, so layouts can refer to it
 * under this package. Each constructor passes its arguments straight to the matching superclass
 * constructor.
 */
package com.calvono.huabei.views.customview.roundimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the served com.makeramen RoundedImageView.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
