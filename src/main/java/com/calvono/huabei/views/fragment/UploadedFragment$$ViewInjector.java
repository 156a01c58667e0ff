/*
 * Binds the six view fields of an UploadedFragment to views found by id in a given source, and
 * clears them again. ButterKnife.inject leads to inject, which looks up and casts each view.
 * ButterKnife.reset leads to reset, which drops the references once the fragment's view is
 * destroyed.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UploadedFragment$$ViewInjector<T extends UploadedFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView rejects a missing id and names the field, so the grid, hint views and button
   * are never left null after injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.gvPhotos = finder.castView(finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'"), R.id.gv_photos, "field 'gvPhotos'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulls exactly the six fields that inject set.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.gvPhotos = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
