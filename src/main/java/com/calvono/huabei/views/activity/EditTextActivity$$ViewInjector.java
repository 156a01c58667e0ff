/*
 * Binds the text editor screen's five views from their layout IDs into the activity's fields: back
 * button, title, edit box, character counter and save button. findRequiredView throws when a view
 * is absent, and the field description strings are what appear in that error. castView checks that
 * each view matches the field's declared type. reset sets all five fields back to null so nothing
 * keeps the destroyed views after the activity is torn down.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EditTextActivity$$ViewInjector<T extends EditTextActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.content_count_text, "field 'contentCountText'");
    target.contentCountText = finder.castView(view, R.id.content_count_text, "field 'contentCountText'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.contentEdit = null;
    target.contentCountText = null;
    target.saveButton = null;
  }
}
