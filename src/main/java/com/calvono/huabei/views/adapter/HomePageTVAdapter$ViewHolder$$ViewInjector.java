/*
 * Binds the five view fields of a video row holder to the views with those ids in the row, and
 * nulls them again in reset. inject must run before the holder's bind, and a missing id or a view
 * of the wrong type fails at once.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageTVAdapter$ViewHolder$$ViewInjector<T extends HomePageTVAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.videoNameText = finder.castView(finder.findRequiredView(source, R.id.video_name_text, "field 'videoNameText'"), R.id.video_name_text, "field 'videoNameText'");
        target.videoDurationText = finder.castView(finder.findRequiredView(source, R.id.video_duration_text, "field 'videoDurationText'"), R.id.video_duration_text, "field 'videoDurationText'");
        target.label = finder.castView(finder.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'");
        target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    public void reset(T target) {
        target.videoCoverImage = null;
        target.videoNameText = null;
        target.videoDurationText = null;
        target.label = null;
        target.rootLayout = null;
    }
}
