/*
 * Binds the twelve views of TrailUploadSucceedActivity and wires four of them to its onClick
 * method, matching the ids in its @OnClick annotation. inject runs once from ButterKnife.inject
 * after the layout is set, and reset runs from onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class TrailUploadSucceedActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.TrailUploadSucceedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable id, so the same found view both fills the field and
    // receives the listener.
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a double
    // tap does not run onClick twice. doClick passes the clicked view on, and onClick tells the
    // views apart by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    // The error text names both the field and the method, so a missing right_button is reported as
    // breaking both bindings.
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.skiDistance = finder.castView(finder.findRequiredView(source, R.id.ski_distance, "field 'skiDistance'"), R.id.ski_distance, "field 'skiDistance'");
    target.skiDistanceLayout = finder.castView(finder.findRequiredView(source, R.id.ski_distance_layout, "field 'skiDistanceLayout'"), R.id.ski_distance_layout, "field 'skiDistanceLayout'");
    target.percentText = finder.castView(finder.findRequiredView(source, R.id.percent_text, "field 'percentText'"), R.id.percent_text, "field 'percentText'");
    target.percentLayout = finder.castView(finder.findRequiredView(source, R.id.percent_layout, "field 'percentLayout'"), R.id.percent_layout, "field 'percentLayout'");
    target.seasonSkiDistance = finder.castView(finder.findRequiredView(source, R.id.season_ski_distance, "field 'seasonSkiDistance'"), R.id.season_ski_distance, "field 'seasonSkiDistance'");
    view = finder.findRequiredView(source, R.id.add_snow_board, "field 'addSnowBoard' and method 'onClick'");
    target.addSnowBoard = finder.castView(view, R.id.add_snow_board, "field 'addSnowBoard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // divider is declared as a plain View, so no cast is needed.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // Each of the four wired views gets its own listener instance, and all of them forward to the
    // same target.onClick.
    view = finder.findRequiredView(source, R.id.advertisement_image, "field 'advertisementImage' and method 'onClick'");
    target.advertisementImage = finder.castView(view, R.id.advertisement_image, "field 'advertisementImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
  }

  /**
   * reset clears all twelve fields but does not remove the click listeners set in inject.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.skiDistance = null;
    target.skiDistanceLayout = null;
    target.percentText = null;
    target.percentLayout = null;
    target.seasonSkiDistance = null;
    target.addSnowBoard = null;
    target.divider = null;
    target.advertisementImage = null;
    target.topLayout = null;
  }
}
