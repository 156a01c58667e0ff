/*
 * Binds ChargedFragment's six view fields to views found by id when ButterKnife.inject runs in
 * onCreateView. It nulls them again in reset when ButterKnife.reset runs in onDestroyView.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ChargedFragment$$ViewInjector<T extends ChargedFragment> implements ButterKnife.Injector<T> {
  /**
   * A missing id, or a view of the wrong type, makes ButterKnife raise an error naming the quoted
   * field, so the layout must hold all six.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Cleared so the fragment holds no views after its tree is destroyed.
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
