/*
 * Copies the activity's layout views into its annotated fields and clears them again, one field
 * per view ID. inject looks each ID up in source through the ButterKnife finder, then casts the
 * result to the field's declared type. reset sets every one of those fields back to null. The
 * activity calls inject right after setContentView in onCreate and reset in onDestroy, so the
 * fields are non-null only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Typed on the activity so the assignments can reach its package-private fields directly.
 * ButterKnife finds this class from the activity's class name plus the $$ViewInjector suffix.
 */
public class DynamicSearchActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.DynamicSearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Views are resolved in the order listed. findRequiredView throws, naming the field from its
   * last argument, when the ID is missing from source. A layout that lacks any one of these IDs
   * therefore stops injection at that point and leaves the later fields unset. castView likewise
   * reports the field when the view's class does not match the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText'");
    target.cancelText = finder.castView(view, R.id.cancel_text, "field 'cancelText'");
    view = finder.findRequiredView(source, R.id.clear_image, "field 'clearImage'");
    target.clearImage = finder.castView(view, R.id.clear_image, "field 'clearImage'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
    // ViewOne is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.View_one, "field 'ViewOne'");
    target.ViewOne = view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.history_text, "field 'historyText'");
    target.historyText = finder.castView(view, R.id.history_text, "field 'historyText'");
    view = finder.findRequiredView(source, R.id.clear_history_image, "field 'clearHistoryImage'");
    target.clearHistoryImage = finder.castView(view, R.id.clear_history_image, "field 'clearHistoryImage'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
    target.historyList = finder.castView(view, R.id.history_list, "field 'historyList'");
    view = finder.findRequiredView(source, R.id.hot_text, "field 'hotText'");
    target.hotText = finder.castView(view, R.id.hot_text, "field 'hotText'");
    view = finder.findRequiredView(source, R.id.hot_key_grid, "field 'hotKeyGrid'");
    target.hotKeyGrid = finder.castView(view, R.id.hot_key_grid, "field 'hotKeyGrid'");
    view = finder.findRequiredView(source, R.id.hot_history_layout, "field 'hotHistoryLayout'");
    target.hotHistoryLayout = finder.castView(view, R.id.hot_history_layout, "field 'hotHistoryLayout'");
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tabBar'");
    view = finder.findRequiredView(source, R.id.search_view_pager, "field 'searchViewPager'");
    target.searchViewPager = finder.castView(view, R.id.search_view_pager, "field 'searchViewPager'");
    view = finder.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    target.resultLayout = finder.castView(view, R.id.result_layout, "field 'resultLayout'");
    view = finder.findRequiredView(source, R.id.hint_list, "field 'hintList'");
    target.hintList = finder.castView(view, R.id.hint_list, "field 'hintList'");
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
    view = finder.findRequiredView(source, R.id.dy_search_layout, "field 'dySearchLayout'");
    target.dySearchLayout = finder.castView(view, R.id.dy_search_layout, "field 'dySearchLayout'");
  }

  /**
   * Nulls the same twenty-two fields that inject set, so the activity stops holding its views.
   * Activity code that can run after this must check for null, as the progress bar methods do.
   */
  @Override public void reset(T target) {
    target.cancelText = null;
    target.clearImage = null;
    target.search = null;
    target.searchKeyEdit = null;
    target.ViewOne = null;
    target.topLayout = null;
    target.historyText = null;
    target.clearHistoryImage = null;
    target.historyList = null;
    target.hotText = null;
    target.hotKeyGrid = null;
    target.hotHistoryLayout = null;
    target.tabBar = null;
    target.searchViewPager = null;
    target.resultLayout = null;
    target.hintList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.dySearchLayout = null;
  }
}
