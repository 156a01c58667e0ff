/*
 * Copies twelve views from the inflated layout of PublishRemindActivity into its package-private
 * fields, and clears them again. inject looks up each id through the ButterKnife finder, which
 * requires the view to be present, then casts it to the field's declared type. reset nulls exactly
 * the same fields, so an injected activity holds no view references after it runs.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Bound to T extends PublishRemindActivity so the same injector serves that activity and any
 * subclass, all of which share these fields.
 */
public class PublishRemindActivity$$ViewInjector<T extends PublishRemindActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view local is reused for every lookup. The string passed to both calls names the
   * target field, so if ButterKnife finds the id missing or of the wrong type, its error points at
   * that field rather than only at the id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.remind_list, "field 'remindList'");
    // remindList is cast to PullToRefreshListView, so the element carrying remind_list in the
    // layout must be that widget or this cast fails.
    target.remindList = finder.castView(view, R.id.remind_list, "field 'remindList'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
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
   * Called through ButterKnife.reset from PublishRemindActivity.onDestroy. After it runs, every
   * injected field is null, which is why the activity's presenter callbacks check fields such as
   * remindList and progressBar before using them.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.searchEdit = null;
    target.searchLayout = null;
    target.remindList = null;
    target.progressBar = null;
    target.searchButton = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
