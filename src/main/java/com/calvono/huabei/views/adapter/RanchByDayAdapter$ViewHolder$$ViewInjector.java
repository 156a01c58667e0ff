/*
 * Binds the three views of a by-day row into a RanchByDayAdapter.ViewHolder. inject finds each one
 * by id in the source view and casts it into its field, and reset clears those fields. The
 * holder's constructor reaches this through ButterKnife.inject.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RanchByDayAdapter$ViewHolder$$ViewInjector<T extends RanchByDayAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day_image, "field 'dayImage'");
    target.dayImage = finder.castView(view, R.id.day_image, "field 'dayImage'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.photos_count_text, "field 'photosCountText'");
    target.photosCountText = finder.castView(view, R.id.photos_count_text, "field 'photosCountText'");
  }

  /**
   * Clears the same three fields, so the holder keeps no views after a reset.
   */
  @Override public void reset(T target) {
    target.dayImage = null;
    target.dateText = null;
    target.photosCountText = null;
  }
}
