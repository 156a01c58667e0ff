/*
 * Fills a calendar cell holder with its snow icon, day-number text and current-day marker, each
 * found by id, and clears all three on reset. The marker is kept as a plain View, so unlike the
 * other two it is stored without a cast.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CalendarAdapter$ViewHolder$$ViewInjector<T extends CalendarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.snowImage = finder.castView(finder.findRequiredView(source, R.id.snow_image, "field 'snowImage'"), R.id.snow_image, "field 'snowImage'");
    target.dayNumText = finder.castView(finder.findRequiredView(source, R.id.day_num_text, "field 'dayNumText'"), R.id.day_num_text, "field 'dayNumText'");
    target.currentDayView = finder.findRequiredView(source, R.id.current_day_view, "field 'currentDayView'");
  }

  @Override public void reset(T target) {
    target.snowImage = null;
    target.dayNumText = null;
    target.currentDayView = null;
  }
}
