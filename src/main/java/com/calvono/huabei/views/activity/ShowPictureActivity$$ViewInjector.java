/*
 * Binds the four views that ShowPictureActivity marks with @InjectView when ButterKnife.inject
 * runs, and nulls them again in reset.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * 框架，会自动生成这个类
 */
public class ShowPictureActivity$$ViewInjector<T extends ShowPictureActivity> implements ButterKnife.Injector<T>{
    /**
     * Each lookup is required, so a layout without one of these ids stops injection with an error
     * naming the field instead of leaving a null view.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.showImage = finder.castView((android.view.View) finder.findRequiredView(source, R.id.show_image, "field 'showImage'"), R.id.show_image, "field 'showImage'");
    target.pictureLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.picture_layout, "field 'pictureLayout'"), R.id.picture_layout, "field 'pictureLayout'");
    target.scrollLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollLayout'"), R.id.scroll_layout, "field 'scrollLayout'");
    target.scaleLayout = finder.castView((android.view.View) finder.findRequiredView(source, R.id.scale_layout, "field 'scaleLayout'"), R.id.scale_layout, "field 'scaleLayout'");
  }

  /**
   * Called through ButterKnife.reset from the activity's onDestroy, so the views are no longer
   * held after it.
   */
  @Override
  public void reset(T target) {
    target.showImage = null;
    target.pictureLayout = null;
    target.scrollLayout = null;
    target.scaleLayout = null;
  }
}
