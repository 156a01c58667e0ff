/*
 * Binds the six view fields of RaceListAdapter.ViewHolder (cover, name, price, location, time and
 * status) to their views in an inflated hot_race_item row, and sets them back to null in reset.
 * The holder's constructor runs it through ButterKnife.inject right after super(view), so every
 * field is set before onBindViewHolder calls bind.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RaceListAdapter$ViewHolder$$ViewInjector<T extends RaceListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each id must exist in the row layout and match the field's type. Otherwise findRequiredView
     * or castView throws an error that quotes the field description.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.race_cover_image, "field 'raceCoverImage'");
        target.raceCoverImage = finder.castView(view, R.id.race_cover_image, "field 'raceCoverImage'");
        view = finder.findRequiredView(source, R.id.race_name_text, "field 'raceNameText'");
        target.raceNameText = finder.castView(view, R.id.race_name_text, "field 'raceNameText'");
        view = finder.findRequiredView(source, R.id.race_price_text, "field 'racePriceText'");
        target.racePriceText = finder.castView(view, R.id.race_price_text, "field 'racePriceText'");
        view = finder.findRequiredView(source, R.id.race_location_text, "field 'raceLocationText'");
        target.raceLocationText = finder.castView(view, R.id.race_location_text, "field 'raceLocationText'");
        view = finder.findRequiredView(source, R.id.race_time_text, "field 'raceTimeText'");
        target.raceTimeText = finder.castView(view, R.id.race_time_text, "field 'raceTimeText'");
        view = finder.findRequiredView(source, R.id.race_status, "field 'raceStatus'");
        target.raceStatus = finder.castView(view, R.id.race_status, "field 'raceStatus'");
    }

    /**
     * Drops the holder's references to the row's views.
     */
    @Override public void reset(T target) {
        target.raceCoverImage = null;
        target.raceNameText = null;
        target.racePriceText = null;
        target.raceLocationText = null;
        target.raceTimeText = null;
        target.raceStatus = null;
    }
}
