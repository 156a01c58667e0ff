/*
 * Looks up the city text view in a SelectCityAdapter row and stores it on the holder; reset clears
 * the reference.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectCityAdapter$ViewHolder$$ViewInjector<T extends SelectCityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with an error naming the field if the row lacks this id.
        view = finder.findRequiredView(source, R.id.location_info_text, "field 'locationInfoText'");
        target.locationInfoText = finder.castView(view, R.id.location_info_text, "field 'locationInfoText'");
    }

    @Override public void reset(T target) {
        target.locationInfoText = null;
    }
}
