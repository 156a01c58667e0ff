/*
 * Binds the seven view fields of a TvListFragment to views found by id in a given source, and
 * clears them again. ButterKnife.inject in the fragment leads to inject, which looks up each id
 * and casts the view to the field's declared type. ButterKnife.reset leads to reset, which drops
 * the same references once the fragment's view is gone.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TvListFragment$$ViewInjector<T extends TvListFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView rejects a missing id and names the field in its message, so a layout that
   * lacks any of these ids fails here rather than leaving a null field. castView then casts to the
   * field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvList = finder.castView(finder.findRequiredView(source, R.id.tv_list, "field 'tvList'"), R.id.tv_list, "field 'tvList'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    target.activityTvList = finder.castView(finder.findRequiredView(source, R.id.activity_tv_list, "field 'activityTvList'"), R.id.activity_tv_list, "field 'activityTvList'");
  }

  /**
   * Sets each of the seven fields that inject assigned back to null, so the fragment keeps no
   * views after its view is destroyed.
   */
  @Override public void reset(T target) {
    target.tvList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.activityTvList = null;
  }
}
