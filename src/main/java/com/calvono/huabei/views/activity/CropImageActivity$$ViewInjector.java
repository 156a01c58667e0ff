/*
 * Binds the crop screen's back button, image view and confirm button from their layout IDs into
 * the activity's fields; a missing required view makes the lookup throw. reset clears those fields
 * again so the activity keeps no view references after teardown.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CropImageActivity$$ViewInjector<T extends CropImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.show_image, "field 'showImage'");
    target.showImage = finder.castView(view, R.id.show_image, "field 'showImage'");
    view = finder.findRequiredView(source, R.id.ok_button, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.ok_button, "field 'okButton'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.showImage = null;
    target.okButton = null;
  }
}
