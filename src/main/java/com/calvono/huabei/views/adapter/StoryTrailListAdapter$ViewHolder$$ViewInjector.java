/*
 * Binds the six view fields of StoryTrailListAdapter.ViewHolder to their row views and clears
 * them. inject looks up each id under the source view and casts it to the field's type, throwing
 * an exception naming the quoted field if the view is missing or mismatched. reset nulls the same
 * fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryTrailListAdapter$ViewHolder$$ViewInjector<T extends StoryTrailListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.distance_text, "field 'distanceText'");
    target.distanceText = finder.castView(view, R.id.distance_text, "field 'distanceText'");
    view = finder.findRequiredView(source, R.id.speed_text, "field 'speedText'");
    target.speedText = finder.castView(view, R.id.speed_text, "field 'speedText'");
    view = finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'");
    // allInfoLayout is cast to LinearLayout, so the view with that id must be a LinearLayout.
    target.allInfoLayout = finder.castView(view, R.id.all_info_layout, "field 'allInfoLayout'");
  }

  /**
   * A field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.startTimeText = null;
    target.nameText = null;
    target.timeText = null;
    target.distanceText = null;
    target.speedText = null;
    target.allInfoLayout = null;
  }
}
