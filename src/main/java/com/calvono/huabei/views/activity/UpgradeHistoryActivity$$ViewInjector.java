/*
 * Binds the upgrade history screen's eight views to the matching fields of an
 * UpgradeHistoryActivity and clears them again. inject runs when ButterKnife.inject is called on
 * the activity, and reset runs when ButterKnife.reset is called.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UpgradeHistoryActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.UpgradeHistoryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails at once if the layout lacks
   * that id. castView then converts the view to the field's declared type. The quoted field name
   * only appears in the error message. The activity's init and listener setup read these fields,
   * so every lookup must succeed before they run.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.upgrade_history_list, "field 'upgradeHistoryList'");
    target.upgradeHistoryList = finder.castView(view, R.id.upgrade_history_list, "field 'upgradeHistoryList'");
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
   * Nulls the same eight fields that inject set, so the activity no longer holds its views after
   * onDestroy.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.upgradeHistoryList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
