package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class MyChallengeWebviewActivity$$ViewInjector<T extends MyChallengeWebviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.match_detail, "field 'match_detail'");
    target.match_detail = finder.castView(view, R.id.match_detail, "field 'match_detail'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.webView = null;
    target.closeButton = null;
    target.rightButton = null;
    target.shareButton = null;
    target.match_detail = null;
  }
}
