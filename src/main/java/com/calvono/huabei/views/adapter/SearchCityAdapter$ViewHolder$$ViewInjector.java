/*
 * Looks up the city text view in a SearchCityAdapter row and stores it on the row holder; reset
 * drops that reference again.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SearchCityAdapter$ViewHolder$$ViewInjector<T extends SearchCityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with an error naming the field if the row layout lacks this id.
        view = finder.findRequiredView(source, R.id.location_info_text, "field 'locationInfoText'");
        target.locationInfoText = finder.castView(view, R.id.location_info_text, "field 'locationInfoText'");
    }

    @Override public void reset(T target) {
        target.locationInfoText = null;
    }
}
