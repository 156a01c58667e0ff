/*
 * Binds the cover image, title and duration views of one video list row into a
 * TvListAdapter.ViewHolder. inject finds each required id under source and casts it to the field
 * type, and reset nulls all three fields.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TvListAdapter$ViewHolder$$ViewInjector<T extends TvListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name labels any error the finder raises for this id.
        target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.videoNameText = finder.castView(finder.findRequiredView(source, R.id.video_name_text, "field 'videoNameText'"), R.id.video_name_text, "field 'videoNameText'");
        target.videoDurationText = finder.castView(finder.findRequiredView(source, R.id.video_duration_text, "field 'videoDurationText'"), R.id.video_duration_text, "field 'videoDurationText'");
    }

    @Override
    public void reset(T target) {
        target.videoCoverImage = null;
        target.videoNameText = null;
        target.videoDurationText = null;
    }
}
