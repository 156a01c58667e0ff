/*
 * Binds each of the thirteen view fields of an EquipDetailActivity to the view with the matching
 * layout id, and clears them again. inject looks every view up with findRequiredView, so a layout
 * lacking one of these ids fails at binding time with the field name in the message. castView then
 * converts the view to the field's declared type. EquipDetailActivity calls ButterKnife.inject in
 * onCreate and ButterKnife.reset in onDestroy, so these two methods run once each per activity
 * instance, in that order.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EquipDetailActivity$$ViewInjector<T extends EquipDetailActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// source is the object searched for views. The quoted text only names the field in the
		// error raised when the id is absent or the cast fails.
		target.leftBackButton  =  finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
		target.themeNameText  =  finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
		target.filterNameText  =  finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
		target.search  =  finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
		target.searchKeyEdit  =  finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
		target.searchLayout  =  finder.castView(finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
		target.progressBar  =  finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
		target.equipList  =  finder.castView(finder.findRequiredView(source, R.id.equip_list, "field 'equipList'"), R.id.equip_list, "field 'equipList'");
		target.sidebar  =  finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"), R.id.sidebar, "field 'sidebar'");
		target.hintImage  =  finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
		target.hintTextView  =  finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintTextView'"), R.id.hint_text, "field 'hintTextView'");
		target.refreshButton  =  finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
		target.noLayout  =  finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
	}

	@Override
	public void reset(T target) {
		// Nulls exactly the fields that inject set, so the activity no longer holds references to
		// its views after onDestroy.
		target.leftBackButton = null;
		target.themeNameText = null;
		target.filterNameText = null;
		target.search = null;
		target.searchKeyEdit = null;
		target.searchLayout = null;
		target.progressBar = null;
		target.equipList = null;
		target.sidebar = null;
		target.hintImage = null;
		target.hintTextView = null;
		target.refreshButton = null;
		target.noLayout = null;
	}
}
