/*
 * Binds a medal row's single image view into the holder by id, and nulls it on reset so the holder
 * keeps no view afterwards.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class OtherMedalListAdapter$ViewHolder$$ViewInjector<T extends OtherMedalListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.medalImage = finder.castView(
            finder.findRequiredView(source, R.id.medal_image, "field 'medalImage'"),
                R.id.medal_image, "field 'medalImage'");
    }

    @Override public void reset(T target) {
        target.medalImage = null;
    }
}
