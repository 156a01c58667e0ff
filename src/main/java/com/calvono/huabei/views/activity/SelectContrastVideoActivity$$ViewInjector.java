/*
 * Binds the seven views of SelectContrastVideoActivity by id and clears them again. inject looks
 * up each view in source through the Finder, casts it to the type of the target field and assigns
 * it; reset sets the same fields back to null so the activity no longer holds its views after
 * teardown.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * SelectContrastVideoActivity视图注入类
 */

public class SelectContrastVideoActivity$$ViewInjector<T extends SelectContrastVideoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout that lacks one of these ids fails here, and the
        // quoted field name identifies the missing view.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
        target.showVideo = finder.castView(finder.findRequiredView(source, R.id.show_video, "field 'showVideo'"), R.id.show_video, "field 'showVideo'");
        target.playVideoImage = finder.castView(finder.findRequiredView(source, R.id.play_video_image, "field 'playVideoImage'"), R.id.play_video_image, "field 'playVideoImage'");
        target.videoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'"), R.id.video_layout, "field 'videoLayout'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void reset(T target) {
        // Must list the same fields as inject; a field left out would keep its view after reset.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.showVideo = null;
        target.playVideoImage = null;
        target.videoLayout = null;
        target.progressBar = null;
    }
}
