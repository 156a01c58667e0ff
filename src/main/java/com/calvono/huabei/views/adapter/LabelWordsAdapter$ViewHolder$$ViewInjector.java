/*
 * Binds the single hot_text TextView into LabelWordsAdapter's ViewHolder, and clears it again on
 * reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class LabelWordsAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.LabelWordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails, naming hotText, if the item layout has no hot_text view.
      target.hotText = finder.castView(finder.findRequiredView(source, R.id.hot_text, "field 'hotText'"), R.id.hot_text, "field 'hotText'");
  }

  @Override public void reset(T target) {
      target.hotText = null;
  }
}
