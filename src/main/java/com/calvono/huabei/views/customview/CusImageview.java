/*
 * ImageView subclass that adds no behaviour; its three constructors forward to ImageView for
 * creation in code or from XML.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CusImageview extends ImageView {
    public CusImageview(Context context) {
        super(context);
    }

    public CusImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
