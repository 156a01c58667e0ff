/*
 * Binds the five view fields of the rank H5 screen to their layout ids and clears them again.
 * inject looks up each id as a required view and casts it to the field's type. reset sets every
 * one of those fields back to null. ButterKnife.reset in the activity's onDestroy reaches this
 * reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TrailRankH5Activity$$ViewInjector<T extends com.calvono.huabei.views.activity.TrailRankH5Activity> implements ButterKnife.Injector<T> {
    /**
     * The description string passed with each lookup names the field, so a missing or mistyped
     * view reports which field failed. No click listeners are attached here; the activity sets its
     * own in bindListeners.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.rank_webView, "field 'rankWebView'");
        target.rankWebView = finder.castView(view, R.id.rank_webView, "field 'rankWebView'");
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
        target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
     }

    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rankWebView = null;
        target.filterNameText = null;
        target.closeButton = null;
    }
}
