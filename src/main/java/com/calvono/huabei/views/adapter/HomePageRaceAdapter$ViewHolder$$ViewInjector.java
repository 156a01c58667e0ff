/*
 * Binds the race holder's eight view fields by finding each id in the source and casting the view
 * to the declared field type. reset nulls all eight fields so the holder no longer references the
 * row's views.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.calvono.huabei.R;

public class HomePageRaceAdapter$ViewHolder$$ViewInjector<T extends HomePageRaceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, so race_cover_image must be a RoundedImageView
    // in the layout or binding fails here.
    view = finder.findRequiredView(source, R.id.race_cover_image, "field 'raceCoverImage'");
    target.raceCoverImage = finder.castView(view, R.id.race_cover_image, "field 'raceCoverImage'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.race_name_text, "field 'raceNameText'");
    target.raceNameText = finder.castView(view, R.id.race_name_text, "field 'raceNameText'");
    view = finder.findRequiredView(source, R.id.race_price_text, "field 'racePriceText'");
    target.racePriceText = finder.castView(view, R.id.race_price_text, "field 'racePriceText'");
    view = finder.findRequiredView(source, R.id.race_location_text, "field 'raceLocationText'");
    target.raceLocationText = finder.castView(view, R.id.race_location_text, "field 'raceLocationText'");
    view = finder.findRequiredView(source, R.id.race_time_text, "field 'raceTimeText'");
    target.raceTimeText = finder.castView(view, R.id.race_time_text, "field 'raceTimeText'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    // race_status holds the ended or entry-closed badge that bindItem shows or hides for each row.
    view = finder.findRequiredView(source, R.id.race_status, "field 'raceStatus'");
    target.raceStatus = finder.castView(view, R.id.race_status, "field 'raceStatus'");
  }

  /**
   * Nulls the same eight fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.raceCoverImage = null;
    target.label = null;
    target.raceNameText = null;
    target.racePriceText = null;
    target.raceLocationText = null;
    target.raceTimeText = null;
    target.rootLayout = null;
    target.raceStatus = null;
  }
}
