/*
 * Binds the upload progress screen's eight views to an UploadProgressActivity's fields by id, and
 * clears them again. inject runs from ButterKnife.inject and reset runs from ButterKnife.reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UploadProgressActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.UploadProgressActivity> implements ButterKnife.Injector<T> {
  /**
   * For each id, findRequiredView searches source and fails immediately if the view is absent.
   * castView converts the view to the field's type, and the quoted name only labels a failure. The
   * activity's init and setListeners use these fields right after inject, so each must resolve.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.overplus_count_text, "field 'overplusCountText'");
    target.overplusCountText = finder.castView(view, R.id.overplus_count_text, "field 'overplusCountText'");
    view = finder.findRequiredView(source, R.id.upload_all_button, "field 'uploadAllButton'");
    target.uploadAllButton = finder.castView(view, R.id.upload_all_button, "field 'uploadAllButton'");
    view = finder.findRequiredView(source, R.id.delete_all_button, "field 'deleteAllButton'");
    target.deleteAllButton = finder.castView(view, R.id.delete_all_button, "field 'deleteAllButton'");
    view = finder.findRequiredView(source, R.id.progress_list, "field 'progressList'");
    target.progressList = finder.castView(view, R.id.progress_list, "field 'progressList'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
  }

  /**
   * Sets all eight fields back to null so the destroyed activity stops referencing its views.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.overplusCountText = null;
    target.uploadAllButton = null;
    target.deleteAllButton = null;
    target.progressList = null;
    target.progressBar = null;
    target.rightButton = null;
  }
}
