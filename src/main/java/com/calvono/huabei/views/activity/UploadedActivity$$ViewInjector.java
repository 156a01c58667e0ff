/*
 * Binds the three views of the uploaded-photos screen to an UploadedActivity's fields by id, and
 * clears them again.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UploadedActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.UploadedActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails at once on a missing id. castView converts to each field's type, and
   * the string only names the field in errors.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.containerUpload, "field 'containerUpload'");
    target.containerUpload = finder.castView(view, R.id.containerUpload, "field 'containerUpload'");
  }

  /**
   * Nulls the three fields when ButterKnife.reset runs in onDestroy.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.containerUpload = null;
  }
}
