/*
 * Binds the five view fields of InsuranceListActivity to their layout ids and clears them again.
 * inject finds each id with findRequiredView and casts it with castView to the field's type. reset
 * nulls the same five fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class InsuranceListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.InsuranceListActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids makes the finder fail here
   * instead of leaving a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.insurance_list_layout, "field 'insuranceListLayout'");
    target.insuranceListLayout = finder.castView(view, R.id.insurance_list_layout, "field 'insuranceListLayout'");
  }

  /**
   * Reached through ButterKnife.reset in the activity's onDestroy; afterwards the activity must
   * not touch these fields.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.webView = null;
    target.rightButton = null;
    target.insuranceListLayout = null;
  }
}
