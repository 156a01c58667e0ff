/*
 * Binds nine views of an inflated layout to fields of a SelfPointWBActivity, and later clears
 * them. inject looks up each view by resource id in the given source, casts it to the type of its
 * target field and assigns it. reset sets the same nine fields back to null so the activity no
 * longer holds the views. inject has to run after the layout is in place, and reset is its
 * counterpart when the activity is torn down.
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

public class SelfPointWBActivity$$ViewInjector<T extends SelfPointWBActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.web_layout, "field 'webLayout'");
    target.webLayout = finder.castView(view, R.id.web_layout, "field 'webLayout'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.help_button, "field 'helpButton'");
    target.helpButton = finder.castView(view, R.id.help_button, "field 'helpButton'");
    view = finder.findRequiredView(source, R.id.get_money_text, "field 'getMoneyText'");
    target.getMoneyText = finder.castView(view, R.id.get_money_text, "field 'getMoneyText'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
  }

  @Override
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.webView = null;
    target.progressBar = null;
    target.webLayout = null;
    target.rightButton = null;
    target.helpButton = null;
    target.getMoneyText = null;
    target.closeButton = null;
  }
}
