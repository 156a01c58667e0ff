/*
 * Binds the five header and web view fields of the club rank screen and routes clicks on the back
 * button, filter text and close button to the activity's single click handler, which tells them
 * apart by view id; reset nulls all five fields and does not touch the listeners.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ClubRankH5Activity$$ViewInjector<T extends ClubRankH5Activity> implements ButterKnife.Injector<T> {
   
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view reports every
        // binding that needed it.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // The listener captures the final target and wraps the handler in a debouncing listener,
        // so a second tap that arrives before the first is released is dropped instead of running
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.rank_webView, "field 'rankWebView'");
        target.rankWebView = finder.castView(view, R.id.rank_webView, "field 'rankWebView'");
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText' and method 'onViewClicked'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
        target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rankWebView = null;
        target.filterNameText = null;
        target.closeButton = null;
    }
}
