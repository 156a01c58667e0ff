/*
 * Binds the four views of the CommonWebviewActivity layout into that activity's fields by resource
 * id, and clears those fields again when asked.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommonWebviewActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.CommonWebviewActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as required and then cast to the field's type; the quoted text names
    // the field in any lookup or cast error message.
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override 
  public void reset(T target) {
    // Nulling the fields drops the activity's references to its views; onDestroy in the activity
    // triggers this through ButterKnife.reset.
    target.leftBackButton = null;
    target.themeNameText = null;
    target.webView = null;
    target.progressBar = null;
  }
}
