/*
 * Binds the seventeen views of SelectChatMenActivity: inject looks up each required view by
 * resource id in the given source and casts it into the matching activity field, and reset sets
 * the same fields back to null. The activity runs inject through ButterKnife.inject in onCreate
 * and reset through ButterKnife.reset in onDestroy, so both methods must cover the same fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Generic over the activity type so subclasses of SelectChatMenActivity bind through the same
 * injector; the activity's fields are package-visible, which lets this class in the same package
 * assign them directly.
 */
public class SelectChatMenActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SelectChatMenActivity> implements ButterKnife.Injector<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout missing any of these ids fails at once with
	 * the quoted field description instead of leaving a null field; castView then converts the
	 * found view to the field's declared type, e.g. left_back_button must be an ImageButton.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// One view variable is reused for every lookup; each pair of lines is independent, so
		// their order has no effect.
		view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
		target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
		view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
		target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
		view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
		target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
		view = finder.findRequiredView(source, R.id.selected_recycler, "field 'selectedRecycler'");
		target.selectedRecycler = finder.castView(view, R.id.selected_recycler, "field 'selectedRecycler'");
		view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne'");
		target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");
		view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
		target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
		view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
		target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
		view = finder.findRequiredView(source, R.id.all_list, "field 'allList'");
		target.allList = finder.castView(view, R.id.all_list, "field 'allList'");
		view = finder.findRequiredView(source, R.id.label_grid, "field 'labelGrid'");
		target.labelGrid = finder.castView(view, R.id.label_grid, "field 'labelGrid'");
		view = finder.findRequiredView(source, R.id.club_layout, "field 'clubLayout'");
		target.clubLayout = finder.castView(view, R.id.club_layout, "field 'clubLayout'");
		view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
		target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
		view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
		target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
		view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
		target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
		view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
		target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
		view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
		target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
		view = finder.findRequiredView(source, R.id.code_create_chat_layout, "field 'codeCreateChatLayout'");
		target.codeCreateChatLayout = finder.castView(view, R.id.code_create_chat_layout, "field 'codeCreateChatLayout'");
	}

  /**
   * After this runs the activity holds no view references, and any later access sees null, which
   * is why several activity callbacks test a view for null before using it.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.selectedRecycler = null;
    target.imageOne = null;
    target.searchKeyEdit = null;
    target.searchLayout = null;
    target.allList = null;
    target.labelGrid = null;
    target.clubLayout = null;
    target.searchList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.codeCreateChatLayout = null;
  }
}
