/*
 * Binds the SkiedRanchAdapter row holder's only field to its hot_text child and clears it on
 * reset; the lookup fails if the inflated row has no such child.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SkiedRanchAdapter$ViewHolder$$ViewInjector<T extends SkiedRanchAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hot_text, "field 'hotText'");
        target.hotText = finder.castView(view, R.id.hot_text, "field 'hotText'");
    }

    @Override
    public void reset(T target) {
        target.hotText = null;
    }
}
