/*
 * Binds the footer holder's single hint text view by id, failing injection if the layout lacks it,
 * and reset sets that field back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageAdapter$ViewHolder$$ViewInjector<T extends HomePageAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.hintText = finder.castView(
                finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"),
                R.id.hint_text, "field 'hintText'");
    }

    @Override
    public void reset(T target) {
        target.hintText = null;
    }
}
