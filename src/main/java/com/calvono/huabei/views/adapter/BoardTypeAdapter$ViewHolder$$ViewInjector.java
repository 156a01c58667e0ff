/*
 * Stores the radio button and the label of a board-type row, found by id, in the holder; reset
 * clears both so the holder drops its view references.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class BoardTypeAdapter$ViewHolder$$ViewInjector<T extends BoardTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.typeBox = finder.castView(finder.findRequiredView(source, R.id.type_box, "field 'typeBox'"), R.id.type_box, "field 'typeBox'");
    target.typeText = finder.castView(finder.findRequiredView(source, R.id.type_text, "field 'typeText'"), R.id.type_text, "field 'typeText'");
  }

  @Override public void reset(T target) {
    target.typeBox = null;
    target.typeText = null;
  }
}
