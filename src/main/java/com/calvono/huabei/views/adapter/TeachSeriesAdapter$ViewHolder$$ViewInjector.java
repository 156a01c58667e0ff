/*
 * Fills the four views of a teaching-series card into TeachSeriesAdapter.ViewHolder, and clears
 * them again. inject resolves each id from source as a required view and casts it to the field's
 * type; reset nulls the same four fields.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TeachSeriesAdapter$ViewHolder$$ViewInjector<T extends TeachSeriesAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Runs from the ViewHolder constructor through ButterKnife.inject, before any bind call.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
    target.titleText = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
    target.contentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
    target.classCountText = finder.castView(finder.findRequiredView(source, R.id.class_count_text, "field 'classCountText'"), R.id.class_count_text, "field 'classCountText'");
  }

  @Override public void reset(T target) {
    target.videoCoverImage = null;
    target.titleText = null;
    target.contentText = null;
    target.classCountText = null;
  }
}
