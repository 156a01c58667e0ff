/*
 * Binds nine views of the conversation list layout into PerMessageActivity's fields and clears
 * them again, as Butter Knife's generated injector for that activity. It is driven by
 * ButterKnife.inject in onCreate and ButterKnife.reset in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

//Generated code from Butter Knife. Do not modify!
public class PerMessageActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PerMessageActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id in source, which fails with an exception naming the quoted field if
   * the id is missing. castView then converts it to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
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
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
  }

  /**
   * Nulls every field that inject set; the activity's callbacks null-check messageList and
   * progressBar because of this.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.messageList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.filterNameText = null;
  }
}
