/*
 * Fills ClubCityAdapter.ViewHolder's single cityText field by finding and casting the view with id
 * city_text in the source. reset sets it back to null, after which the holder needs injecting
 * again before use.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import com.calvono.huabei.R;

public class ClubCityAdapter$ViewHolder$$ViewInjector<T extends ClubCityAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city_text, "field 'cityText'");
        target.cityText = finder.castView(view, R.id.city_text, "field 'cityText'");
    }

    @Override
    public void reset(T target) {
        target.cityText = null;
    }
}
