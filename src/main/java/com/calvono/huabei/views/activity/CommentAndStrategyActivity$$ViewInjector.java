/*
 * Binds the back button, tab bar, top bar layout and content pager of the comment and article
 * screen from the inflated layout into the activity's fields, and nulls all four on reset.
 */
package com.calvono.huabei.views.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommentAndStrategyActivity$$ViewInjector<T extends CommentAndStrategyActivity> implements ButterKnife.Injector<T> {
   
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description when the id is missing or the view
        // has another type, so a layout edit shows up as soon as the screen binds.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
        target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tabBar'");
        view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
        target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
        view = finder.findRequiredView(source, R.id.content_view_pager, "field 'contentViewPager'");
        target.contentViewPager = finder.castView(view, R.id.content_view_pager, "field 'contentViewPager'");
    }

    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.tabBar = null;
        target.topBarLayout = null;
        target.contentViewPager = null;
    }
}
