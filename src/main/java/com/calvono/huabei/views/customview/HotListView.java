/*
 * A CustomListView that measures its height against a very large at-most bound instead of its
 * container's limit.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.custom.vg.list.CustomListView;

public class HotListView extends CustomListView {
    public HotListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits beside the two mode bits
        // of a MeasureSpec; the width constraint is passed through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
