/*
 * Binds the six view fields of a StrategyFragment by resource id in its inflated layout, and nulls
 * them on reset. inject fails at once, naming the field, if an id is missing or the view has the
 * wrong type. reset clears exactly the fields that inject set.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StrategyFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.StrategyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.userRv = finder.castView(finder.findRequiredView(source, R.id.user_rv, "field 'userRv'"), R.id.user_rv, "field 'userRv'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * After this, StrategyFragment's callbacks may only touch these fields behind their null or
   * mIsViewDestroyed checks.
   */
  @Override public void reset(T target) {
    target.userRv = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.progressBar = null;
  }
}
