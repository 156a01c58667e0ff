package com.calvono.huabei.views.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calvono.huabei.R;

/**
 * Moves a search panel with the TabLayout and reveals its three inner rows in steps. Each layout
 * looks up the search, filter and sort rows inside the child and records an off-screen offset.
 * While the tab is at or below translationMin, the panel slides down by moveDistance times the
 * range fraction. In thirds of that range, it shows search only, then fades filter in, then fades
 * sort in. When the tab rises above translationMin, the whole panel is parked off-screen left at
 * alpha 0. onDependentViewChanged uses the three rows, so a layout pass must come first.
 */
public class HuabeiSearchBehavior extends CoordinatorLayout.Behavior{

    /**
     * Refreshed on every layout from the child's hierarchy; null if an id is absent there.
     */
    private View searchView;
    private View filterView;
    private View sortView;

    private int paddingContent;
    private int upHeight;
    private int translationMin;
    private int translationMax;
    private int moveDistance;
    //向左移除屏幕外的距离
    private int collapsedTranslationX;
    public HuabeiSearchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        paddingContent = resources.getDimensionPixelOffset(R.dimen.homepage_padding_content);
        upHeight = resources.getDimensionPixelOffset(R.dimen.homepage_up_height);

        translationMin = resources.getDimensionPixelOffset(R.dimen.homepage_translation_min);
        translationMax = resources.getDimensionPixelOffset(R.dimen.homepage_translation_max);
        // Downward travel when the tab is at translationMax; unlike the header behaviors, the
        // panel uses the full range.
        moveDistance = upHeight - paddingContent;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        searchView = child.findViewById(R.id.search_lllayout);
        filterView = child.findViewById(R.id.filter_lllayout);
        sortView = child.findViewById(R.id.sort_lllayout);
        if (collapsedTranslationX == 0){
            // One-time capture of the negative right edge, reused both for the panel and for
            // hiding the inner rows.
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
        if (translationY >= translationMin) {
            //跟随头部
            if (child.getTranslationX() != 0) {
                child.setTranslationX(0);
                child.setAlpha(1);
            }
            // 第二段
            float fraction = (translationY - translationMin) / (translationMax - translationMin);
            child.setTranslationY(moveDistance * fraction);
            // Bands by fraction: 0.2 shows search only; 0.5 shows filter at alpha 0.5; 0.8 shows
            // filter at 1 and sort at 3 × 0.8 − 2 = 0.4.
            if (fraction < 0.33333334f) {//第一区间
                searchView.setTranslationX(0);
                // Hidden rows are both shifted off-screen and made transparent, so they take no
                // space visually in this band.
                filterView.setTranslationX(collapsedTranslationX);
                sortView.setTranslationX(collapsedTranslationX);
                filterView.setAlpha(0);
                sortView.setAlpha(0);
            }else if (fraction < 0.6666667f){//第二区间
                searchView.setTranslationX(0);
                filterView.setTranslationX(0);
                sortView.setTranslationX(collapsedTranslationX);
                searchView.setAlpha(1);
                // Ramps filter opacity from 0 at fraction 1/3 to 1 at 2/3.
                filterView.setAlpha(3 * fraction - 1);
                sortView.setAlpha(0);
            }else {//第三区间
                searchView.setTranslationX(0);
                filterView.setTranslationX(0);
                sortView.setTranslationX(0);
                searchView.setAlpha(1);
                filterView.setAlpha(1);
                // Sort opacity ramps from 0 at fraction 2/3 to 1 at translationMax.
                sortView.setAlpha(3 * fraction - 2);
            }
        } else {
            //当左右滑屏不会改变show/hide的布局的位置和透明度 ,跟随内容滚动
            if (child.getTranslationX() != collapsedTranslationX) {
                child.setTranslationX(collapsedTranslationX);
                child.setAlpha(0);
            }

        }
        return true;
    }
}
