/*
 * Attaches the views of SearchActivity's layout to the activity's fields and wires three click
 * handlers, using ButterKnife's Finder. inject looks up each id in source, casts it to the field's
 * type, and for cancel_text, clear_content and delete_history adds a debouncing listener that
 * forwards the click to target.onViewClicked. reset sets to null every field that inject fills.
 * The activity calls ButterKnife.inject in onCreate before touching any view and ButterKnife.reset
 * in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T>{
  /**
   * Each view is looked up as required, so inject fails at once if the layout lacks one of these
   * ids. The quoted description names the field, and the handler method where there is one, in the
   * resulting error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = finder.castView(view, R.id.cancel_text, "field 'cancelText'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. A double tap on
    // cancel or clear therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one expression, so no local is needed.
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.searchKeyEdit = finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
    view = finder.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
    target.clearContent = finder.castView(view, R.id.clear_content, "field 'clearContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.dynamicSearchLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_search_layout, "field 'dynamicSearchLayout'"), R.id.dynamic_search_layout, "field 'dynamicSearchLayout'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onViewClicked'");
    target.deleteHistory = finder.castView(view, R.id.delete_history, "field 'deleteHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    target.historyLayout = finder.castView(finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout'"), R.id.history_layout, "field 'historyLayout'");
    target.searchHistory = finder.castView(finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'"), R.id.search_history, "field 'searchHistory'");
    target.hotSearchText = finder.castView(finder.findRequiredView(source, R.id.hot_search_text, "field 'hotSearchText'"), R.id.hot_search_text, "field 'hotSearchText'");
    target.hotSearch = finder.castView(finder.findRequiredView(source, R.id.hot_search, "field 'hotSearch'"), R.id.hot_search, "field 'hotSearch'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.activitySearch = finder.castView(finder.findRequiredView(source, R.id.activity_search, "field 'activitySearch'"), R.id.activity_search, "field 'activitySearch'");
    target.noticeContent = finder.castView(finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'"), R.id.notice_content, "field 'noticeContent'");
  }

  /**
   * Nulls the same fourteen fields that inject sets, so the activity holds no views after destroy.
   * The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.cancelText = null;
    target.search = null;
    target.searchKeyEdit = null;
    target.clearContent = null;
    target.dynamicSearchLayout = null;
    target.topLayout = null;
    target.deleteHistory = null;
    target.historyLayout = null;
    target.searchHistory = null;
    target.hotSearchText = null;
    target.hotSearch = null;
    target.progressBar = null;
    target.activitySearch = null;
    target.noticeContent = null;
  }
}
