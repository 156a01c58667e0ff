/*
 * Copies views out of the inflated layout into the matching fields of a SelectCityActivity, and
 * clears them again. inject resolves each of twelve ids from source through the ButterKnife finder
 * and casts each view to its field's declared type; reset sets those same fields back to null. The
 * activity triggers inject right after setContentView and reset in onDestroy, so inject needs a
 * layout that already contains all twelve ids.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectCityActivity$$ViewInjector<T extends SelectCityActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText'");
        target.cancelText = finder.castView(view, R.id.cancel_text, "field 'cancelText'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
        target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
        view = finder.findRequiredView(source, R.id.dynamic_search_layout, "field 'dynamicSearchLayout'");
        target.dynamicSearchLayout = finder.castView(view, R.id.dynamic_search_layout, "field 'dynamicSearchLayout'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
        target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
        view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
        target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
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

    @Override
    public void reset(T target) {
        target.cancelText = null;
        target.search = null;
        target.searchKeyEdit = null;
        target.dynamicSearchLayout = null;
        target.topLayout = null;
        target.cityList = null;
        target.searchList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
