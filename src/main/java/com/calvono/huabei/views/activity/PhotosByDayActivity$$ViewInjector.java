/*
 * Binds the seven view fields of PhotosByDayActivity to views looked up by id in the given source,
 * and clears those fields again on reset. ButterKnife.inject on the activity runs inject once
 * after the layout is set, and ButterKnife.reset runs reset from onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PhotosByDayActivity$$ViewInjector<T extends PhotosByDayActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the required view by its id and casts it to the field's declared type.
        // The quoted field name goes into ButterKnife's error message when a view is missing, so
        // every id must exist in the inflated layout.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
        target.photosViewPager = finder.castView(finder.findRequiredView(source, R.id.photos_view_pager, "field 'photosViewPager'"), R.id.photos_view_pager, "field 'photosViewPager'");
        target.activityPhotoByDay = finder.castView(finder.findRequiredView(source, R.id.activity_photo_by_day, "field 'activityPhotoByDay'"), R.id.activity_photo_by_day, "field 'activityPhotoByDay'");
        target.rightOtherButton = finder.castView(finder.findRequiredView(source, R.id.right_other_button, "field 'rightOtherButton'"), R.id.right_other_button, "field 'rightOtherButton'");
    }

    @Override
    public void reset(T target) {
        // Nulling every bound field drops the activity's references to its views. Any field later
        // added to inject needs a matching null here.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.tabBar = null;
        target.photosViewPager = null;
        target.activityPhotoByDay = null;
        target.rightOtherButton = null;
    }
}
