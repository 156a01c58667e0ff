/*
 * Lets the expandable list take the full height of all its rows instead of only the space its
 * parent offers.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class CusMesureExpandableLV extends ExpandableListView {
    public CusMesureExpandableLV(Context context) {
        super(context);
    }

    public CusMesureExpandableLV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusMesureExpandableLV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits; with AT_MOST the list measures its rows up to that limit.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
