/*
 * Finds the item text view by id and casts it into the RanchScoreListAdapter.ViewHolder field.
 * reset clears that field to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RanchScoreListAdapter$ViewHolder$$ViewInjector<T extends RanchScoreListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'");
    target.itemText = finder.castView(view, R.id.item_text, "field 'itemText'");
  }

  @Override public void reset(T target) {
    target.itemText = null;
  }
}
