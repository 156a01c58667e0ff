/*
 * Keeps a background view vertically tied to the TabLayout so it slides with the tab, sitting
 * translationMax pixels above the tab's own offset.
 */
package com.calvono.huabei.views.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calvono.huabei.R;

/**
 * 背景色
 */
public class BGBehavior extends CoordinatorLayout.Behavior {

    /**
     * Read once from resources; the same offset the tab behavior uses as its fully lowered
     * position.
     */
    private int translationMax;

    public BGBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        translationMax = resources.getDimensionPixelOffset(R.dimen.homepage_translation_max);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof TabLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float materialTabLayoutTY = dependency.getTranslationY();
        // When the tab sits at translationMax the child lands at 0; when the tab reaches 0 the
        // child sits translationMax above its layout position.
        child.setTranslationY(materialTabLayoutTY - translationMax);
        return true;
    }
}
