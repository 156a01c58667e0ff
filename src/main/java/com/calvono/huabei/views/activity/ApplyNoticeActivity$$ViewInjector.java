/*
 * Binds the five views of the upload-notice layout into the matching fields of an
 * ApplyNoticeActivity. inject finds each id in the source, fails on any absent one, and casts it
 * to the field's type. reset nulls the same fields, which is why the activity's web callbacks and
 * onDestroy check agreeButton and webView for null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ApplyNoticeActivity$$ViewInjector<T extends ApplyNoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton'");
    target.agreeButton = finder.castView(view, R.id.agree_button, "field 'agreeButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls every field inject set. By the time this runs from the activity's onDestroy, the WebView
   * has already been destroyed.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.webView = null;
    target.agreeButton = null;
    target.progressBar = null;
  }
}
