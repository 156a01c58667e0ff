/*
 * Binds nine views from a BlackListActivity layout into the activity's package-private fields, and
 * clears them again. inject looks up each id in source through the finder, then casts the found
 * view to the declared field type. reset nulls the same nine fields, so the activity no longer
 * holds the views. The quoted description only labels the field in the error ButterKnife raises
 * when an id is absent or a view has the wrong type.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class BlackListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.BlackListActivity> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife.inject calls this method. findRequiredView fails instead of returning null, so
   * once this returns, every field is set. The single local view is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.gv_black_list, "field 'gvBlackList'");
    target.gvBlackList = finder.castView(view, R.id.gv_black_list, "field 'gvBlackList'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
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
   * This is the mirror of inject and is called by ButterKnife.reset. After it runs, reading any of
   * these fields gives null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.gvBlackList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
