/*
 * Binds the four widgets of an hourly weather cell to WeatherHourListAdapter.ViewHolder fields and
 * clears them in reset. Each id must exist in the layout, since ButterKnife's findRequiredView
 * throws otherwise.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class WeatherHourListAdapter$ViewHolder$$ViewInjector<T extends WeatherHourListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.weather_image, "field 'weatherImage'");
    target.weatherImage = finder.castView(view, R.id.weather_image, "field 'weatherImage'");
    view = finder.findRequiredView(source, R.id.temperature_text, "field 'temperatureText'");
    target.temperatureText = finder.castView(view, R.id.temperature_text, "field 'temperatureText'");
    view = finder.findRequiredView(source, R.id.wind_text, "field 'windText'");
    target.windText = finder.castView(view, R.id.wind_text, "field 'windText'");
  }

  /**
   * Nulls every field inject set, so the holder stops referencing its views.
   */
  @Override public void reset(T target) {
    target.timeText = null;
    target.weatherImage = null;
    target.temperatureText = null;
    target.windText = null;
  }
}
