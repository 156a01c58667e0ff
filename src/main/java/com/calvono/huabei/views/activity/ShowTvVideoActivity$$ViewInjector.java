/*
 * Binds the video activity's five view fields from its inflated layout by resource id, casting
 * each to the field's declared type, and clears them again. ButterKnife.inject in onCreate runs
 * inject, and ButterKnife.reset in onDestroy runs reset.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ShowTvVideoActivity$$ViewInjector<T extends ShowTvVideoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout without any one of these ids fails injection with the
   * quoted field name.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.videoPlayer = finder.castView(finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'"), R.id.video_player, "field 'videoPlayer'");
    target.fullExoProgressOther = finder.castView(finder.findRequiredView(source, R.id.full_exo_progress_other, "field 'fullExoProgressOther'"), R.id.full_exo_progress_other, "field 'fullExoProgressOther'");
    target.repeatPlayButton = finder.castView(finder.findRequiredView(source, R.id.repeat_play_button, "field 'repeatPlayButton'"), R.id.repeat_play_button, "field 'repeatPlayButton'");
    target.activityShowTvVideo = finder.castView(finder.findRequiredView(source, R.id.activity_show_tv_video, "field 'activityShowTvVideo'"), R.id.activity_show_tv_video, "field 'activityShowTvVideo'");
    target.videoProgressBar = finder.castView(finder.findRequiredView(source, R.id.video_progress_bar, "field 'videoProgressBar'"), R.id.video_progress_bar, "field 'videoProgressBar'");
  }

  /**
   * Clears exactly the fields that inject filled.
   */
  @Override
  public void reset(T target) {
    target.videoPlayer = null;
    target.fullExoProgressOther = null;
    target.repeatPlayButton = null;
    target.activityShowTvVideo = null;
    target.videoProgressBar = null;
  }
}
