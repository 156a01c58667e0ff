/*
 * Binds the four views that ShowAdActivity marks with @InjectView to its fields when
 * ButterKnife.inject runs, and nulls them again in reset.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * 框架，会自动生成这个类
 */
public class ShowAdActivity$$ViewInjector<T extends ShowAdActivity> implements ButterKnife.Injector<T>{
    /**
     * Each lookup goes through findRequiredView, so a layout that lacks one of these ids stops
     * injection with an error naming that field, rather than leaving it null.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.adImage = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_image, "field 'adImage'"), R.id.ad_image, "field 'adImage'");
    target.skipButton = finder.castView((android.view.View) finder.findRequiredView(source, R.id.skip_button, "field 'skipButton'"), R.id.skip_button, "field 'skipButton'");
    target.loginVideoView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.login_video_view, "field 'loginVideoView'"), R.id.login_video_view, "field 'loginVideoView'");
    target.adVideoLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_video_layout, "field 'adVideoLayout'"), R.id.ad_video_layout, "field 'adVideoLayout'");
  }

  /**
   * Called through ButterKnife.reset from the activity's onDestroy.
   */
  @Override
  public void reset(T target) {
    target.adImage = null;
    target.skipButton = null;
    target.loginVideoView = null;
    target.adVideoLayout = null;
  }
}
