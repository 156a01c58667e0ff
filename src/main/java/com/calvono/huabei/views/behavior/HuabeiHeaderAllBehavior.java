/*
 * Drives a header view from the TabLayout's translationY in three segments. Below translationMin,
 * the header moves up in lockstep with the tab. In the first third of the translationMin to
 * translationMax range, it slides down by up to a third of moveDistance while fading out. Beyond
 * that third, it is parked off-screen to the left and made transparent. The off-screen offset is
 * captured once from the first layout that yields a nonzero right edge.
 */
package com.calvono.huabei.views.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calvono.huabei.R;

public class HuabeiHeaderAllBehavior extends CoordinatorLayout.Behavior{
    private int paddingContent;
    private int upHeight;
    private int translationMin;
    private int translationMax;
    private int moveDistance;
    //向左移除屏幕外的距离
    private int collapsedTranslationX;
    public HuabeiHeaderAllBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        paddingContent = resources.getDimensionPixelOffset(R.dimen.homepage_padding_content);
        upHeight = resources.getDimensionPixelOffset(R.dimen.homepage_up_height);

        translationMin = resources.getDimensionPixelOffset(R.dimen.homepage_translation_min);
        translationMax = resources.getDimensionPixelOffset(R.dimen.homepage_translation_max);
        // Full downward travel over the whole range; only the first third of it is reached,
        // because the header collapses past fraction 1/3.
        moveDistance = upHeight - paddingContent;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (collapsedTranslationX == 0){
            // The negative right edge moves the view's right edge to x=0, fully off the left side.
            // If the right edge is still 0, the value stays 0 and is retried on the next layout.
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
        float translationY = dependency.getTranslationY();
        if (translationY < translationMin) {
            // 第一段
            child.setTranslationX(0);
            // Example: a tab 50 px above translationMin puts the header at -50, moving exactly
            // with the tab.
            child.setTranslationY(translationY - translationMin);
        } else {
            // 第二, 三段
            float fraction = (translationY - translationMin) / (translationMax - translationMin);
            if (fraction <= 0.33333334f) {
                // 第二段
                child.setTranslationX(0);
                child.setTranslationY(moveDistance * fraction);
                // Example: fraction 0.2 shifts down 0.2 × moveDistance with alpha 0.4; alpha
                // reaches about 0 at fraction 1/3.
                child.setAlpha(1 - 3 * fraction);
            } else {
                // The check skips redundant updates, so the offset and alpha are written only when
                // switching into the collapsed state.
                if (child.getTranslationX() != collapsedTranslationX){
                    child.setTranslationX(collapsedTranslationX);
                    child.setAlpha(0);
                }
            }
        }
        return true;
    }
}
