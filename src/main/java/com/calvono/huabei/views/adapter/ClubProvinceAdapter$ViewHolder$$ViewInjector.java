/*
 * Ties the province row holder's only field, `provinceText`, to the `province_text` view.
 * Injection fails if that view is absent, and `reset` nulls the field again.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ClubProvinceAdapter$ViewHolder$$ViewInjector<T extends ClubProvinceAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province_text, "field 'provinceText'");
    target.provinceText = finder.castView(view, R.id.province_text, "field 'provinceText'");
  }

  @Override public void reset(T target) {
    target.provinceText = null;
  }
}
