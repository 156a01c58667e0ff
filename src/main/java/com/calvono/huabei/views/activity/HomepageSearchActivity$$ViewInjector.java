/*
 * Binds HomepageSearchActivity's views by resource id into its fields and sends clicks on three of
 * them to its onViewClicked. inject looks up each view in source through the Finder, casts it to
 * the field's type and assigns it. It also attaches a debouncing click listener to the cancel,
 * clear and delete-history views. reset sets the same eighteen fields back to null and leaves the
 * click listeners on the views, so the fields are usable only between inject and reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * Typed on T so the same injector serves the activity or any subclass of it, writing its
 * package-visible fields directly.
 */
public class HomepageSearchActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.HomepageSearchActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object the Finder searches, here the activity. A lookup fails through the
     * Finder when a view is absent or of the wrong type, and the quoted text names the field and
     * method in that error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener, so both refer to the same view
        // object.
        view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText' and method 'onViewClicked'");
        target.cancelText = finder.castView(view, R.id.cancel_text, "field 'cancelText'");
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClicked once; onViewClicked tells the three
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that have no click handler are found and cast in one expression, leaving the local
        // view untouched.
        target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
        target.searchKeyEdit = finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
        view = finder.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
        target.clearContent = finder.castView(view, R.id.clear_content, "field 'clearContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dynamicSearchLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_search_layout, "field 'dynamicSearchLayout'"), R.id.dynamic_search_layout, "field 'dynamicSearchLayout'");
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onViewClicked'");
        target.deleteHistory = finder.castView(view, R.id.delete_history, "field 'deleteHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.historyLayout = finder.castView(finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout'"), R.id.history_layout, "field 'historyLayout'");
        target.searchHistory = finder.castView(finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'"), R.id.search_history, "field 'searchHistory'");
        target.hotSearchText = finder.castView(finder.findRequiredView(source, R.id.hot_search_text, "field 'hotSearchText'"), R.id.hot_search_text, "field 'hotSearchText'");
        target.hotSearch = finder.castView(finder.findRequiredView(source, R.id.hot_search, "field 'hotSearch'"), R.id.hot_search, "field 'hotSearch'");
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.viewPagerContent = finder.castView(finder.findRequiredView(source, R.id.view_pager_content, "field 'viewPagerContent'"), R.id.view_pager_content, "field 'viewPagerContent'");
        target.searchResultLayout = finder.castView(finder.findRequiredView(source, R.id.search_result_layout, "field 'searchResultLayout'"), R.id.search_result_layout, "field 'searchResultLayout'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.activitySearch = finder.castView(finder.findRequiredView(source, R.id.activity_search, "field 'activitySearch'"), R.id.activity_search, "field 'activitySearch'");
        target.noticeContent = finder.castView(finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'"), R.id.notice_content, "field 'noticeContent'");
        target.firstLayout = finder.castView(finder.findRequiredView(source, R.id.first_layout, "field 'firstLayout'"), R.id.first_layout, "field 'firstLayout'");
    }

    /**
     * Nulls every field that inject set, so the activity stops holding the views; code that runs
     * later and reads a field must expect null.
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
        target.tabLayout = null;
        target.viewPagerContent = null;
        target.searchResultLayout = null;
        target.progressBar = null;
        target.activitySearch = null;
        target.noticeContent = null;
        target.firstLayout = null;
    }
}
