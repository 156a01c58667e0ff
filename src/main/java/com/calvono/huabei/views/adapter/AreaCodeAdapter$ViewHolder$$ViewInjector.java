/*
 * Binds the five views of one area-code row to an AreaCodeAdapter.ViewHolder. Each id is looked up
 * with findRequiredView, which fails with the field named in its message when the row lacks it,
 * and is cast to the field's type. reset nulls the same five fields, after which the holder's
 * views must not be used.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class AreaCodeAdapter$ViewHolder$$ViewInjector<T extends AreaCodeAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * No listeners are set here; the adapter attaches the row click in getView.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
        target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
        view = finder.findRequiredView(source, R.id.cn_name_text, "field 'cnNameText'");
        target.cnNameText = finder.castView(view, R.id.cn_name_text, "field 'cnNameText'");
        view = finder.findRequiredView(source, R.id.en_name_text, "field 'enNameText'");
        target.enNameText = finder.castView(view, R.id.en_name_text, "field 'enNameText'");
        view = finder.findRequiredView(source, R.id.area_code_text, "field 'areaCodeText'");
        target.areaCodeText = finder.castView(view, R.id.area_code_text, "field 'areaCodeText'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    }

    public void reset(T target) {
        target.catalog = null;
        target.cnNameText = null;
        target.enNameText = null;
        target.areaCodeText = null;
        target.llLayout = null;
    }
}
