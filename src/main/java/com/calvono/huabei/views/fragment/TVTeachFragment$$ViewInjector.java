/*
 * Binds the tab bar, view pager and progress bar fields of a TVTeachFragment by resource id,
 * failing at once with the field name if a view is missing, and nulls all three on reset.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TVTeachFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.TVTeachFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
    target.videoViewPager = finder.castView(finder.findRequiredView(source, R.id.video_view_pager, "field 'videoViewPager'"), R.id.video_view_pager, "field 'videoViewPager'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.tabBar = null;
    target.videoViewPager = null;
    target.progressBar = null;
  }
}
