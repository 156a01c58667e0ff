/*
 * Copies the six views of a race row into the matching fields of HotRaceAdapter.ViewHolder and
 * clears them again. ButterKnife.inject(this, view) in the holder's constructor runs inject with
 * the row view as source, and reset undoes it field by field.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HotRaceAdapter$ViewHolder$$ViewInjector<T extends HotRaceAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails, naming the
   * quoted field, when the row layout lacks that id. castView then turns the View into the field's
   * own type.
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
   * Nulling all six fields drops the holder's references to the row's views.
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
