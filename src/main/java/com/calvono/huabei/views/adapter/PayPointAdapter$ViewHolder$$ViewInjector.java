/*
 * Binds a point package row's layout, point text and money text into the holder by id, and clears
 * all three on reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PayPointAdapter$ViewHolder$$ViewInjector<T extends PayPointAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the row layout lacks that id or
        // the view is not of the field's type.
        target.pointLayout = finder.castView(
            finder.findRequiredView(source, R.id.point_layout, "field 'pointLayout'"),
                R.id.point_layout, "field 'pointLayout'");
        target.pointText = finder.castView(
            finder.findRequiredView(source, R.id.point_text, "field 'pointText'"),
                R.id.point_text, "field 'pointText'");
        target.moneyText = finder.castView(
            finder.findRequiredView(source, R.id.money_text, "field 'moneyText'"),
                R.id.money_text, "field 'moneyText'");
    }

    @Override public void reset(T target) {
        target.pointLayout = null;
        target.pointText = null;
        target.moneyText = null;
    }
}
