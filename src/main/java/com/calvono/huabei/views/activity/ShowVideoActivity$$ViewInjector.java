/*
 * Binds the five views that ShowVideoActivity uses to its package-visible fields, and clears them
 * again. inject looks up each id in source through finder and casts the view to the field's type.
 * reset nulls the same five fields, so any activity code that runs after it must null-check them.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ShowVideoActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.ShowVideoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required. The quoted field name labels the failure if the id is missing from the
   * layout or the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.full_video_player, "field 'fullVideoPlayer'");
    target.fullVideoPlayer = finder.castView(view, R.id.full_video_player, "field 'fullVideoPlayer'");
    view = finder.findRequiredView(source, R.id.full_exo_progress_other, "field 'fullExoProgressOther'");
    target.fullExoProgressOther = finder.castView(view, R.id.full_exo_progress_other, "field 'fullExoProgressOther'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.repeat_play_button, "field 'repeatPlayButton'");
    target.repeatPlayButton = finder.castView(view, R.id.repeat_play_button, "field 'repeatPlayButton'");
    view = finder.findRequiredView(source, R.id.video_progress_bar, "field 'videoProgressBar'");
    target.videoProgressBar = finder.castView(view, R.id.video_progress_bar, "field 'videoProgressBar'");
  }

  @Override public void reset(T target) {
    target.fullVideoPlayer = null;
    target.fullExoProgressOther = null;
    target.leftBackButton = null;
    target.repeatPlayButton = null;
    target.videoProgressBar = null;
  }
}
