/*
 * Binds the ten view fields of StoryTrailActivity from its layout and later clears them. inject
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it in the target. reset sets the same ten fields back to null. ButterKnife.inject in the
 * activity's onCreate drives inject, and ButterKnife.reset in its onDestroy drives reset, so the
 * fields hold views only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryTrailActivity$$ViewInjector<T extends StoryTrailActivity> implements ButterKnife.Injector<T>{
  /**
   * Each lookup is required. findRequiredView fails with the quoted field description when the id
   * is absent from the source, so a layout missing any of these ids stops injection at that view
   * and leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    // castView converts the found view to the type of leftBackButton; a view of another type fails
    // here, and the same description names the field.
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.trail_list, "field 'trailList'");
    target.trailList = finder.castView(view, R.id.trail_list, "field 'trailList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Clears every field that inject set, so once the activity is torn down it holds no views; code
   * that reads a field after this sees null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.trailList = null;
    target.refresh = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
