/*
 * Binds the RaceFragment's web view and progress bar from its layout, requiring both ids, and
 * clears both fields on reset.
 */
package com.calvono.huabei.views.fragment;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RaceFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.RaceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");

    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * RaceFragment calls this from onDestroy.
   */
  @Override public void reset(T target) {

    target.webView = null;
    target.progressBar = null;
  }
}
