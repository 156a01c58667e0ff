package com.calvono.huabei.views.activity;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.CustomVideoPlayer.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public class ShowTvVideoActivity$$ViewInjector<T extends ShowTvVideoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if this id is absent from
    // activity_show_tv_video.
    target.videoPlayer = (SimpleExoPlayerView) finder.castView(finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'"), R.id.video_player, "field 'videoPlayer'");
    target.fullExoProgressOther = (DefaultTimeBar) finder.castView(finder.findRequiredView(source, R.id.full_exo_progress_other, "field 'fullExoProgressOther'"), R.id.full_exo_progress_other, "field 'fullExoProgressOther'");
    target.repeatPlayButton = (ImageButton) finder.castView(finder.findRequiredView(source, R.id.repeat_play_button, "field 'repeatPlayButton'"), R.id.repeat_play_button, "field 'repeatPlayButton'");
    target.activityShowTvVideo = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.activity_show_tv_video, "field 'activityShowTvVideo'"), R.id.activity_show_tv_video, "field 'activityShowTvVideo'");
    target.videoProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.video_progress_bar, "field 'videoProgressBar'"), R.id.video_progress_bar, "field 'videoProgressBar'");
  }

  @Override
  public void reset(T target) {
    target.videoPlayer = null;
    target.fullExoProgressOther = null;
    target.repeatPlayButton = null;
    target.activityShowTvVideo = null;
    target.videoProgressBar = null;
  }
}
