/*
 * Binds the single city TextView of a ResortCityAdapter.ViewHolder by its layout id, and clears it
 * again in reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ResortCityAdapter$ViewHolder$$ViewInjector<T extends ResortCityAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.cityText = finder.castView(finder.findRequiredView(source, R.id.city_text, "field 'cityText'"), R.id.city_text, "field 'cityText'");
    }

    @Override
    public void reset(T target) {
        target.cityText = null;
    }
}
