/*
 * Connects the eighteen views WeatherListActivity reads and writes to its fields, and clears them
 * again. ButterKnife.inject(this) in the activity's onCreate runs inject, which must finish before
 * the activity's init and setupViews touch any of these fields, and ButterKnife.reset(this) in its
 * onDestroy runs reset.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class WeatherListActivity$$ViewInjector<T extends WeatherListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each line looks the id up in source with findRequiredView, so a layout lacking any of these
   * ids fails here with the quoted field description instead of leaving a null field; castView
   * then casts the view to the field's declared type, reporting the same id and description on a
   * mismatch.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.temperatureText = finder.castView(finder.findRequiredView(source, R.id.temperature_text, "field 'temperatureText'"), R.id.temperature_text, "field 'temperatureText'");
    target.snowfallText = finder.castView(finder.findRequiredView(source, R.id.snowfall_text, "field 'snowfallText'"), R.id.snowfall_text, "field 'snowfallText'");
    target.windText = finder.castView(finder.findRequiredView(source, R.id.wind_text, "field 'windText'"), R.id.wind_text, "field 'windText'");
    target.highestTempText = finder.castView(finder.findRequiredView(source, R.id.highest_temp_text, "field 'highestTempText'"), R.id.highest_temp_text, "field 'highestTempText'");
    target.lowestTempText = finder.castView(finder.findRequiredView(source, R.id.lowest_temp_text, "field 'lowestTempText'"), R.id.lowest_temp_text, "field 'lowestTempText'");
    target.weatherIconImage = finder.castView(finder.findRequiredView(source, R.id.weather_icon_image, "field 'weatherIconImage'"), R.id.weather_icon_image, "field 'weatherIconImage'");
    target.weatherText = finder.castView(finder.findRequiredView(source, R.id.weather_text, "field 'weatherText'"), R.id.weather_text, "field 'weatherText'");
    // hourRecycler receives its horizontal layout manager in the activity's init and its adapter
    // only once weather arrives.
    target.hourRecycler = finder.castView(finder.findRequiredView(source, R.id.hour_recycler, "field 'hourRecycler'"), R.id.hour_recycler, "field 'hourRecycler'");
    target.dayListview = finder.castView(finder.findRequiredView(source, R.id.day_listview, "field 'dayListview'"), R.id.day_listview, "field 'dayListview'");
    target.fewDayText = finder.castView(finder.findRequiredView(source, R.id.few_day_text, "field 'fewDayText'"), R.id.few_day_text, "field 'fewDayText'");
    target.allDayText = finder.castView(finder.findRequiredView(source, R.id.all_day_text, "field 'allDayText'"), R.id.all_day_text, "field 'allDayText'");
    // progressBar is the one field the activity null-checks before use, so its show and hide
    // callbacks do nothing after reset has run.
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulling all eighteen fields drops the activity's references to its view tree; after this,
   * activity code that may still run checks progressBar for null or mIsViewDestroyed before
   * touching a view.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.temperatureText = null;
    target.snowfallText = null;
    target.windText = null;
    target.highestTempText = null;
    target.lowestTempText = null;
    target.weatherIconImage = null;
    target.weatherText = null;
    target.hourRecycler = null;
    target.dayListview = null;
    target.fewDayText = null;
    target.allDayText = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
