/*
 * Binds the club event list screen's views to a ClubActivityListActivity and routes clicks on the
 * back button and the publish text to its onClick. Each view is found by id, checked for its type
 * and stored in the matching field. reset clears the four fields again.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ClubActivityListActivity$$ViewInjector<T extends ClubActivityListActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused so that the same found view can be stored in the field and also
        // given a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // DebouncingOnClickListener drops clicks that come in quick succession before calling
        // target.onClick. target is final so this anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.themeNameText = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"),
                        R.id.theme_name_text, "field 'themeNameText'");
        target.webView = (WebView) finder
                .castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView,
                        "field 'webView'");
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText' and method 'onClick'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared here. The click listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.webView = null;
        target.filterNameText = null;
    }
}
