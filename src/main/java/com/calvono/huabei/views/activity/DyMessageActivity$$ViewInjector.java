/*
 * Binds the nine view fields of DyMessageActivity to the views with the matching ids in its
 * layout, and clears them again. inject looks each id up in the given source through the
 * ButterKnife Finder and casts the view to the field's type. findRequiredView throws when an id is
 * absent, so every one of these views must exist in the layout. DyMessageActivity calls inject in
 * onCreate and reset in onDestroy.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DyMessageActivity$$ViewInjector<T extends DyMessageActivity> implements ButterKnife.Injector<T>{

	/**
	 * The quoted field name given with each id is used only in the error message when the view is
	 * missing or has the wrong type.
	 */
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
		target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
		target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
		target.messageList = finder.castView(finder.findRequiredView(source, R.id.message_list, "field 'messageList'"), R.id.message_list, "field 'messageList'");
		target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
		target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
		target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
		target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
		target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
	}

	/**
	 * Nulling every field after the activity is destroyed stops it from holding on to its views;
	 * later view access must check for null.
	 */
	public void reset(T target) {
		target.leftBackButton = null;
		target.themeNameText = null;
		target.filterNameText = null;
		target.messageList = null;
		target.progressBar = null;
		target.hintImage = null;
		target.hintText = null;
		target.refreshButton = null;
		target.noLayout = null;
	}

}
