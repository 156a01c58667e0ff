/*
 * Binds the twenty widget fields of a GroupTwoCodeActivity to views looked up by resource id, and
 * clears them again. inject walks each id in a fixed order, fetching the view from the source and
 * casting it to the field's declared type. reset sets the same twenty fields back to null so the
 * activity no longer holds its views. The activity calls ButterKnife.inject in onCreate and
 * ButterKnife.reset in onDestroy, so the fields are filled only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound T lets one injector fill fields declared on GroupTwoCodeActivity or on any
 * subclass of it.
 */
public class GroupTwoCodeActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.GroupTwoCodeActivity> implements ButterKnife.Injector<T> {
	/**
	 * For an activity, source is the activity itself. Every lookup is required, so an id missing
	 * from the layout stops the binding with an error naming the field. Fields assigned before
	 * that point keep their views.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// Scratch holder reused between each lookup and its cast.
		View view;
		view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
		// castView converts the found view to the type of the target field. If the layout holds a
		// view of a different class, this fails with the same field description.
		target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
		view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
		target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
		view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
		target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
		view = finder.findRequiredView(source, R.id.one_image, "field 'oneImage'");
		target.oneImage = finder.castView(view, R.id.one_image, "field 'oneImage'");
		view = finder.findRequiredView(source, R.id.two_image, "field 'twoImage'");
		target.twoImage = finder.castView(view, R.id.two_image, "field 'twoImage'");
		view = finder.findRequiredView(source, R.id.one_layout, "field 'oneLayout'");
		target.oneLayout = finder.castView(view, R.id.one_layout, "field 'oneLayout'");
		view = finder.findRequiredView(source, R.id.three_image, "field 'threeImage'");
		target.threeImage = finder.castView(view, R.id.three_image, "field 'threeImage'");
		view = finder.findRequiredView(source, R.id.four_image, "field 'fourImage'");
		target.fourImage = finder.castView(view, R.id.four_image, "field 'fourImage'");
		view = finder.findRequiredView(source, R.id.group_icon_layout, "field 'groupIconLayout'");
		target.groupIconLayout = finder.castView(view, R.id.group_icon_layout, "field 'groupIconLayout'");
		view = finder.findRequiredView(source, R.id.group_name_text, "field 'groupNameText'");
		target.groupNameText = finder.castView(view, R.id.group_name_text, "field 'groupNameText'");
		view = finder.findRequiredView(source, R.id.code_image, "field 'codeImage'");
		target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");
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
		view = finder.findRequiredView(source, R.id.group_code_layout, "field 'groupCodeLayout'");
		target.groupCodeLayout = finder.castView(view, R.id.group_code_layout, "field 'groupCodeLayout'");
		view = finder.findRequiredView(source, R.id.code_info_layout, "field 'codeInfoLayout'");
		target.codeInfoLayout = finder.castView(view, R.id.code_info_layout, "field 'codeInfoLayout'");
		view = finder.findRequiredView(source, R.id.chat_hint_text, "field 'chatHintText'");
		target.chatHintText = finder.castView(view, R.id.chat_hint_text, "field 'chatHintText'");
		view = finder.findRequiredView(source, R.id.invite_button, "field 'inviteButton'");
		target.inviteButton = finder.castView(view, R.id.invite_button, "field 'inviteButton'");
	}

	/**
	 * Nulls exactly the fields that inject filled. This is why showProgressBar and hideProgressBar
	 * test progressBar for null before using it.
	 */
	@Override public void reset(T target) {
		target.leftBackButton = null;
		target.themeNameText = null;
		target.rightButton = null;
		target.oneImage = null;
		target.twoImage = null;
		target.oneLayout = null;
		target.threeImage = null;
		target.fourImage = null;
		target.groupIconLayout = null;
		target.groupNameText = null;
		target.codeImage = null;
		target.progressBar = null;
		target.hintImage = null;
		target.hintText = null;
		target.refreshButton = null;
		target.noLayout = null;
		target.groupCodeLayout = null;
		target.codeInfoLayout = null;
		target.chatHintText = null;
		target.inviteButton = null;
	}
}
