/*
 * Binds the seven widgets of a daily weather row to WeatherDayListAdapter.ViewHolder fields and
 * clears them again. Each view is looked up by id in the source, then cast to the field's declared
 * type; reset drops every reference so the holder no longer keeps the views alive.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class WeatherDayListAdapter$ViewHolder$$ViewInjector<T extends WeatherDayListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the row layout; the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.week_text, "field 'weekText'");
    target.weekText = finder.castView(view, R.id.week_text, "field 'weekText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.weather_image, "field 'weatherImage'");
    target.weatherImage = finder.castView(view, R.id.weather_image, "field 'weatherImage'");
    view = finder.findRequiredView(source, R.id.wind_text, "field 'windText'");
    target.windText = finder.castView(view, R.id.wind_text, "field 'windText'");
    view = finder.findRequiredView(source, R.id.highest_temp_text, "field 'highestTempText'");
    target.highestTempText = finder.castView(view, R.id.highest_temp_text, "field 'highestTempText'");
    view = finder.findRequiredView(source, R.id.lowest_temp_text, "field 'lowestTempText'");
    target.lowestTempText = finder.castView(view, R.id.lowest_temp_text, "field 'lowestTempText'");
    view = finder.findRequiredView(source, R.id.fall_text, "field 'fallText'");
    target.fallText = finder.castView(view, R.id.fall_text, "field 'fallText'");
  }

  /**
   * Sets exactly the fields that inject filled, so calling reset before inject leaves them null as
   * well.
   */
  @Override public void reset(T target) {
    target.weekText = null;
    target.dateText = null;
    target.weatherImage = null;
    target.windText = null;
    target.highestTempText = null;
    target.lowestTempText = null;
    target.fallText = null;
  }
}
