/*
 * Binds the single text_one TextView into LoadMoreAdapter's ViewHolder, and clears it again on
 * reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class LoadMoreAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.LoadMoreAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails, naming textOne, if the inflated layout has no text_one view.
      target.textOne = finder.castView(finder.findRequiredView(source, R.id.text_one, "field 'textOne'"), R.id.text_one, "field 'textOne'");
  }

  @Override public void reset(T target) {
      target.textOne = null;
  }
}
