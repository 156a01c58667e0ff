/*
 * Binds the views of a YouZanActivity to its fields and routes three of them to its click handler.
 * inject looks up each id in the source with findRequiredView, whose text names the field in the
 * error raised when a view is missing, then casts the view to the field's type. reset clears the
 * same nine fields. inject must run after the layout is set, and reset only once the views are no
 * longer used.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class YouZanActivity$$ViewInjector<T extends YouZanActivity> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a layout lacking any of these ids makes inject fail instead of
     * leaving a null field.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.you_zan, "field 'youZan'");
        target.youZan = finder.castView(view, R.id.you_zan, "field 'youZan'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
        target.leftBack = finder.castView(view, R.id.left_back, "field 'leftBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap on back does not step back twice. All three buttons go to the
        // same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
        target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onViewClicked'");
        target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    }

    /**
     * Nulls every field set by inject so the activity holds no views after teardown; code that
     * runs later must check these fields for null.
     */
    public void reset(T target) {
        target.youZan = null;
        target.refreshLayout = null;
        target.progressBar = null;
        target.leftBack = null;
        target.closeButton = null;
        target.shareButton = null;
        target.topLayout = null;
        target.rootLayout = null;
        target.themeNameText = null;
    }
}
