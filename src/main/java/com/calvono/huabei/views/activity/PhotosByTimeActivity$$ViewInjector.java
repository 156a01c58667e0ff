/*
 * Binds the seven view fields of PhotosByTimeActivity to views looked up by id in the given
 * source, and clears them on reset. The activity calls inject after setting its layout and reset
 * from onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PhotosByTimeActivity$$ViewInjector<T extends PhotosByTimeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each required view is found by id and cast to the field's declared type. The quoted
        // field name labels ButterKnife's error when the view is missing from the layout.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.closeButton = finder.castView(finder.findRequiredView(source, R.id.close_button, "field 'closeButton'"), R.id.close_button, "field 'closeButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
        target.byTimeViewPager = finder.castView(finder.findRequiredView(source, R.id.by_time_view_pager, "field 'byTimeViewPager'"), R.id.by_time_view_pager, "field 'byTimeViewPager'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void reset(T target) {
        // Clears every bound field so the activity stops holding its views. Fields added to inject
        // need a matching null here.
        target.leftBackButton = null;
        target.closeButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.tabBar = null;
        target.byTimeViewPager = null;
        target.progressBar = null;
    }
}
