/*
 * Binds nine views of SelectClubCityActivity to its package-private fields and clears them on
 * reset. inject looks up each id in source through the ButterKnife finder, which throws and names
 * the quoted field when the id is missing, then casts the view to the field's type.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectClubCityActivity$$ViewInjector<T extends SelectClubCityActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
        target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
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
        // Each lookup is independent of the others, but all nine ids must exist in the layout for
        // inject to finish.
        view = finder.findRequiredView(source, R.id.province_list, "field 'provinceList'");
        target.provinceList = finder.castView(view, R.id.province_list, "field 'provinceList'");
    }

    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.cityList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.provinceList = null;
    }
}
