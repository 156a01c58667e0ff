/*
 * Binds the seven view fields of EditTextInfoActivity to views in its layout, and clears them
 * again. inject finds each view by its resource id through the finder, casts it to the field's
 * type and assigns it to the target. reset sets the same fields back to null. A caller therefore
 * runs inject once the layout is set, and runs reset when the views are no longer needed.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EditTextInfoActivity$$ViewInjector<T extends EditTextInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and quotes the field description if the id is missing from source, so
    // every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.nickname_rule_text, "field 'nicknameRuleText'");
    target.nicknameRuleText = finder.castView(view, R.id.nickname_rule_text, "field 'nicknameRuleText'");
    view = finder.findRequiredView(source, R.id.content_count_text, "field 'contentCountText'");
    target.contentCountText = finder.castView(view, R.id.content_count_text, "field 'contentCountText'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Must clear exactly the fields that inject assigns, so the target keeps no references to views
   * after teardown.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.contentEdit = null;
    target.nicknameRuleText = null;
    target.contentCountText = null;
    target.saveButton = null;
    target.progressBar = null;
  }
}
