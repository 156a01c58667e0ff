/*
 * Copies the two text views of a word row into HotWordsAdapter.ViewHolder and clears them again,
 * driven by ButterKnife.inject.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HotWordsAdapter$ViewHolder$$ViewInjector<T extends HotWordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails, naming the quoted field, if an id is absent. castView gives each field
   * its type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_text, "field 'hotText'");
    target.hotText = finder.castView(view, R.id.hot_text, "field 'hotText'");
    view = finder.findRequiredView(source, R.id.label_text, "field 'labelText'");
    target.labelText = finder.castView(view, R.id.label_text, "field 'labelText'");
  }

  @Override public void reset(T target) {
    target.hotText = null;
    target.labelText = null;
  }
}
