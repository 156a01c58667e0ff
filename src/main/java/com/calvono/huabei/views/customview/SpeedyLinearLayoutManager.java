/*
 * Overrides smoothScrollToPosition to run a LinearSmoothScroller at a fixed speed per pixel. It
 * still asks this layout manager for the direction toward the target.
 */
package com.calvono.huabei.views.customview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smoothScrollToPosition runs at a slower, fixed speed.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds spent scrolling one inch; a larger value means a slower scroll.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Supplies the direction when the target isn't laid out yet, so the scroller knows
                // which way to move.
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is time per inch divided by pixels per inch. At 480 dpi, 100 /
                // 480 ≈ 0.21 ms, so a 1000 px scroll takes about 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
