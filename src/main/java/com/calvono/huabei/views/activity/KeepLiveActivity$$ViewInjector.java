/*
 * Binds the seven views that KeepLiveActivity's fields need from its layout, and unbinds them
 * again. inject looks up each id in source through the finder and casts the view to the field's
 * declared type. findRequiredView fails instead of returning null when an id is absent, so a
 * layout missing any of these views stops injection. reset sets the same fields back to null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound T extends KeepLiveActivity, so the fields assigned below must be visible from
 * this package.
 */
public class KeepLiveActivity$$ViewInjector<T extends KeepLiveActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup repeats the same pair of calls: find the view by id, then cast it into the field.
   * The quoted field name is the text used in the error if that step fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.status_text, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.ski_text, "field 'skiText'");
    target.skiText = finder.castView(view, R.id.ski_text, "field 'skiText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.altitue_text, "field 'altitueText'");
    target.altitueText = finder.castView(view, R.id.altitue_text, "field 'altitueText'");
    view = finder.findRequiredView(source, R.id.tl_share_one, "field 'tlShareOne'");
    target.tlShareOne = finder.castView(view, R.id.tl_share_one, "field 'tlShareOne'");
    view = finder.findRequiredView(source, R.id.activity_keep_live, "field 'activityKeepLive'");
    target.activityKeepLive = finder.castView(view, R.id.activity_keep_live, "field 'activityKeepLive'");
  }

  /**
   * Clears every field that inject set, in the same order. After this, the activity's null checks
   * on statusText, skiText, timeText and altitueText skip their updates.
   */
  @Override public void reset(T target) {
    target.closeButton = null;
    target.statusText = null;
    target.skiText = null;
    target.timeText = null;
    target.altitueText = null;
    target.tlShareOne = null;
    target.activityKeepLive = null;
  }
}
