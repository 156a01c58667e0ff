/*
 * Binds the three views that ShowFullAdActivity marks with @InjectView when ButterKnife.inject
 * runs, and nulls them in reset.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * 框架，会自动生成这个类
 */
public class ShowFullAdActivity$$ViewInjector<T extends ShowFullAdActivity> implements ButterKnife.Injector<T>{
    /**
     * Each view is required, so a layout missing one of these ids fails injection with the field's
     * name.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.adImage = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_image, "field 'adImage'"), R.id.ad_image, "field 'adImage'");
    target.closeImage = finder.castView((android.view.View) finder.findRequiredView(source, R.id.close_image, "field 'closeImage'"), R.id.close_image, "field 'closeImage'");
    target.adLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'"), R.id.ad_layout, "field 'adLayout'");
  }

  /**
   * Called through ButterKnife.reset from the activity's onDestroy.
   */
  @Override
  public void reset(T target) {
    target.adImage = null;
    target.closeImage = null;
    target.adLayout = null;
  }
}
