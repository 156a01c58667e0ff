/*
 * Binds the six view fields of a StickLabelActivity to views in its layout, and clears them again.
 * inject looks up each id in the source through the finder, casts the view to the field's type and
 * stores it on the target. reset sets the same six fields back to null. StickLabelActivity calls
 * ButterKnife.inject right after setContentView, so these ids must already be in the inflated
 * layout.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StickLabelActivity$$ViewInjector<T extends StickLabelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without the id stops injection rather than
    // leaving the field null. The description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.label_container, "field 'labelContainer'");
    target.labelContainer = finder.castView(view, R.id.label_container, "field 'labelContainer'");
    view = finder.findRequiredView(source, R.id.activity_stick_label, "field 'activityStickLabel'");
    target.activityStickLabel = finder.castView(view, R.id.activity_stick_label, "field 'activityStickLabel'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.coverImage = null;
    target.labelContainer = null;
    target.activityStickLabel = null;
  }
}
