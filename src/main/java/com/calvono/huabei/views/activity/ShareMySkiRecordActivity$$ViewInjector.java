/*
 * Binds the share activity's seven view fields to views found by ID in the source and attaches
 * debounced click listeners to the back, right and close buttons, each calling the activity's
 * onClick. reset undoes this by clearing every field that inject set.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ShareMySkiRecordActivity$$ViewInjector<T extends ShareMySkiRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local so the same instance receives both the field value and the
    // click listener. The description string is what the finder reports when the ID is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // A debouncing listener drops a second tap that arrives right after the first, so onClick does
    // not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are found and cast in a single expression, because nothing else
    // needs the view.
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.activityShareMySkiRecord = finder.castView(finder.findRequiredView(source, R.id.activity_share_my_ski_record, "field 'activityShareMySkiRecord'"), R.id.activity_share_my_ski_record, "field 'activityShareMySkiRecord'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClick'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Runs through ButterKnife.reset in the activity's onDestroy, so the activity stops holding
   * views after it is destroyed.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.webView = null;
    target.progressBar = null;
    target.activityShareMySkiRecord = null;
    target.closeButton = null;
  }
}
