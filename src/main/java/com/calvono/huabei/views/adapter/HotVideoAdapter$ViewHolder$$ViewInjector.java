/*
 * Copies the three views of a video row into HotVideoAdapter.ViewHolder and clears them again.
 * ButterKnife.inject in the holder's constructor runs inject on the row view.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HotVideoAdapter$ViewHolder$$ViewInjector<T extends HotVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails, naming the quoted field, when the layout lacks an id. castView gives
   * the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'");
    target.videoCoverImage = finder.castView(view, R.id.video_cover_image, "field 'videoCoverImage'");
    view = finder.findRequiredView(source, R.id.video_name_text, "field 'videoNameText'");
    target.videoNameText = finder.castView(view, R.id.video_name_text, "field 'videoNameText'");
    view = finder.findRequiredView(source, R.id.video_duration_text, "field 'videoDurationText'");
    target.videoDurationText = finder.castView(view, R.id.video_duration_text, "field 'videoDurationText'");
  }

  /**
   * Dropping the references lets the row's views go once the holder is done.
   */
  @Override public void reset(T target) {
    target.videoCoverImage = null;
    target.videoNameText = null;
    target.videoDurationText = null;
  }
}
