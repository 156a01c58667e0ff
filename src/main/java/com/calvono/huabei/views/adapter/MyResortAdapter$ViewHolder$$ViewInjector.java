/*
 * Binds the resort name view of a resort list row into its holder by id, and clears that reference
 * on reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MyResortAdapter$ViewHolder$$ViewInjector<T extends MyResortAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.resortName = finder.castView(
            finder.findRequiredView(source, R.id.resort_name, "field 'resortName'"),
                R.id.resort_name, "field 'resortName'");
    }

    @Override public void reset(T target) {
        // Leaves the holder without a view until inject runs on it again.
        target.resortName = null;
    }
}
