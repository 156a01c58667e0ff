/*
 * Finds the five views of an equipment row by ID and assigns them to an EquipAdapter.ViewHolder,
 * each cast to its field's type; reset sets all five back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EquipAdapter$ViewHolder$$ViewInjector<T extends EquipAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field name when an ID is missing, so the row
		// layout must contain all five.
		view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
		target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
		view = finder.findRequiredView(source, R.id.check_image, "field 'checkImage'");
		target.checkImage = finder.castView(view, R.id.check_image, "field 'checkImage'");
		view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
		target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
		view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
		target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
		view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
		target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
	}

	@Override public void reset(T target) {
		target.catalog = null;
		target.checkImage = null;
		target.logoImage = null;
		target.nameText = null;
		target.llLayout = null;
	}
}
