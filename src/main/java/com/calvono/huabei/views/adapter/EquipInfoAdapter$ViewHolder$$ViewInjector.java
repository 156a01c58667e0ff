/*
 * Finds the logo_image view of a brand row, casts it into the holder's logoImage field on inject,
 * and sets that field back to null on reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EquipInfoAdapter$ViewHolder$$ViewInjector<T extends EquipInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
		target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
	}

	@Override public void reset(T target) {
		target.logoImage = null;
	}
}
