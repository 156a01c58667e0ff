/*
 * Shows a header only while the TabLayout is in the upper two thirds of its translationMin to
 * translationMax range. Across that span, the header's translationY rises from -offsetStep to 0.
 * Anywhere below the one-third point, including tab offsets under translationMin, the header is
 * moved off-screen to the left and its vertical offset is left unchanged.
 */
package com.calvono.huabei.views.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calvono.huabei.R;

public class HuabeiHeaderBehavior extends CoordinatorLayout.Behavior {
    private final int translationMin;
    private final int translationMax;
    private final int offsetStep;
    //向左移除屏幕外的距离
    private int collapsedTranslationX;
    public HuabeiHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();

        translationMin = resources.getDimensionPixelOffset(R.dimen.homepage_translation_min);
        translationMax = resources.getDimensionPixelOffset(R.dimen.homepage_translation_max);
        // Integer division truncates, so offsetStep is the whole-pixel quarter of the dp55
        // dimension.
        offsetStep = resources.getDimensionPixelOffset(R.dimen.dp55)/4;
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (collapsedTranslationX == 0){
            // Captured once, as the negative right edge, so translating by it hides the view off
            // the left side; a 0 right edge is retried on the next layout.
            collapsedTranslationX = -child.getRight();
        }
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof TabLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float st = (dependency.getTranslationY() - translationMin) / (translationMax - translationMin);
        if (st >= 0.33333334f  ){//第三区间 第二区间
            child.setTranslationX(0);
            // Worked values: st = 1/3 gives -offsetStep, st = 2/3 gives -offsetStep/2, and st = 1
            // gives 0.
            child.setTranslationY(-(1-(3*st - 1)/2)*offsetStep);

        } else if (child.getTranslationX() != collapsedTranslationX) {//横向滑动
            child.setTranslationX(collapsedTranslationX);
        }
        return true;
    }

}
