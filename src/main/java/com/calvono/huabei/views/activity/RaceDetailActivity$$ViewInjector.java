/*
 * Binds the event detail screen's seven views from their layout IDs into the activity's fields:
 * back button, title, share button, web view, progress bar, root layout and close button.
 * findRequiredView throws when a view is absent from the layout. castView checks that each view
 * matches its field's declared type, so a layout mismatch fails here at binding time rather than
 * later. reset sets all seven fields to null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RaceDetailActivity$$ViewInjector<T extends RaceDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // The field is declared as CustomWebview, so the view under R.id.webView must be that class
    // for this cast to pass.
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.race_detail_layout, "field 'raceDetailLayout'");
    target.raceDetailLayout = finder.castView(view, R.id.race_detail_layout, "field 'raceDetailLayout'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.webView = null;
    target.progressBar = null;
    target.raceDetailLayout = null;
    target.closeButton = null;
  }
}
