/*
 * Binds the name_text and price_text TextViews of an InsuranceProductItemAdapter row into its
 * ViewHolder. Both are required, so inject fails on a layout without either id, and reset clears
 * both fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class InsuranceProductItemAdapter$ViewHolder$$ViewInjector<T extends InsuranceProductItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
  }

  @Override public void reset(T target) {
    target.nameText = null;
    target.priceText = null;
  }
}
