/*
 * Connects one row holder of ResortProvinceAdapter to its layout: inject finds the required view
 * with id province_text and casts it into provinceText, and reset sets that field back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ResortProvinceAdapter$ViewHolder$$ViewInjector<T extends ResortProvinceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province_text, "field 'provinceText'");
    target.provinceText = finder.castView(view, R.id.province_text, "field 'provinceText'");
  }

  @Override public void reset(T target) {
    target.provinceText = null;
  }
}
