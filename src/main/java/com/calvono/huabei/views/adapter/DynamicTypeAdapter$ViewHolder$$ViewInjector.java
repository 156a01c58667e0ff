/*
 * Finds the single type_text view of a dynamic type row and casts it into the holder's typeText
 * field on inject; reset sets that field back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DynamicTypeAdapter$ViewHolder$$ViewInjector<T extends DynamicTypeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.type_text, "field 'typeText'");
		target.typeText = finder.castView(view, R.id.type_text, "field 'typeText'");
	}

	@Override public void reset(T target) {
		target.typeText = null;
	}
}
