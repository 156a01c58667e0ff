/*
 * Gives the pager a fixed height derived from its width spec.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.calvono.huabei.utils.ViewUtils;

/**
 * @package com.calvono.huabei.views.customview
 */
public class CusViewPager extends ViewPager {
    public CusViewPager(Context context) {
        super(context);
    }

    public CusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is set EXACTLY to the size ViewUtils.getMeasuredSize returns divided by 2.2 and
        // truncated, e.g. a returned 1080 gives 490; the width spec passes through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec((int) (ViewUtils.getMeasuredSize(widthMeasureSpec, true, null, this) / 2.2), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
