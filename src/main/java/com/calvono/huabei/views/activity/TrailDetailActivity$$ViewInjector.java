/*
 * Binds the six views of the trail-detail screen, including the WebView and the share button, to
 * TrailDetailActivity's fields, each by its id and cast to the field's type. ButterKnife.inject in
 * the activity's onCreate runs inject, and ButterKnife.reset in its onDestroy runs reset, which
 * nulls the same six fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TrailDetailActivity$$ViewInjector<T extends TrailDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * A layout without one of these ids, or with a view of another type under it, fails here with an
   * error naming the quoted field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trail_detail_layout, "field 'trailDetailLayout'");
    target.trailDetailLayout = finder.castView(view, R.id.trail_detail_layout, "field 'trailDetailLayout'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Runs after the activity has already destroyed the WebView, so afterwards no field points into
   * the old view tree.
   */
  @Override public void reset(T target) {
    target.trailDetailLayout = null;
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.webView = null;
    target.progressBar = null;
  }
}
