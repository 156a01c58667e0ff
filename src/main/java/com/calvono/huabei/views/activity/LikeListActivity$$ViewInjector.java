/*
 * Binds the eight views that LikeListActivity's fields need from its layout, and unbinds them
 * again. inject finds each id in source through the finder, which fails when a view is absent, and
 * casts it to the field's type, so likeList receives a PullToRefreshListView. reset nulls all
 * eight fields. LikeListActivity calls reset from onDestroy, which is why its callbacks check
 * likeList and progressBar for null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * T must extend LikeListActivity, and the package-private fields assigned here must be visible
 * from this package.
 */
public class LikeListActivity$$ViewInjector<T extends LikeListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id and then cast into its field, in the same order as the fields are
   * declared. A failed lookup or a wrong view type ends injection with an error that names the
   * quoted field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.like_list, "field 'likeList'");
    target.likeList = finder.castView(view, R.id.like_list, "field 'likeList'");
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
   * Sets every field that inject assigned back to null. Any later call that dereferences them
   * without a check would then fail.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.likeList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
