/*
 * Binds the one historyText field of DySearchHistoryAdapter.ViewHolder to the history_text view of
 * each row, and injection fails if that id is absent. reset sets the field back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DySearchHistoryAdapter$ViewHolder$$ViewInjector<T extends DySearchHistoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_text, "field 'historyText'");
    target.historyText = finder.castView(view, R.id.history_text, "field 'historyText'");
  }

  @Override public void reset(T target) {
    target.historyText = null;
  }
}
