/*
 * Binds the eight view fields of SkiedRanchActivity to views in its inflated layout, and clears
 * them again. inject looks up each required view by id in the source through the ButterKnife
 * Finder, then casts it to the declared field type. The string passed with each id names the
 * field, for the message raised when a view is missing or has the wrong type. reset sets the same
 * eight fields back to null, so calls must pair inject after the layout is set with reset when the
 * activity is destroyed.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.HotListView;

public class SkiedRanchActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SkiedRanchActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id is absent from source, and
   * castView then converts the found view to the field's type, such as HotListView for nameGrid or
   * RelativeLayout for noLayout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.name_grid, "field 'nameGrid'");
    target.nameGrid = finder.castView(view, R.id.name_grid, "field 'nameGrid'");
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
   * Nulls every field that inject set, so the activity stops holding views once it is reset; code
   * that runs later must null-check fields such as progressBar.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.nameGrid = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
