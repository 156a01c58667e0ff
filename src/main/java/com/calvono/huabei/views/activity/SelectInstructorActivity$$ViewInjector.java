/*
 * Binds SelectInstructorActivity's thirteen annotated view fields to the views with matching
 * resource ids, and later clears them. inject resolves each id against source and casts the result
 * to the field's type, one field at a time. reset sets the same fields back to null. The activity
 * calls inject right after setting its content view and reset when it is destroyed, so the fields
 * hold views only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectInstructorActivity$$ViewInjector<T extends SelectInstructorActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks the id up in source and fails if no view carries it,
   * using the quoted field description to name the missing binding. castView then converts the
   * found view to the field's declared type, so a layout view of an incompatible class fails here
   * rather than at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.school_text, "field 'schoolText'");
    target.schoolText = finder.castView(view, R.id.school_text, "field 'schoolText'");
    view = finder.findRequiredView(source, R.id.system_text, "field 'systemText'");
    target.systemText = finder.castView(view, R.id.system_text, "field 'systemText'");
    view = finder.findRequiredView(source, R.id.manito_text, "field 'manitoText'");
    target.manitoText = finder.castView(view, R.id.manito_text, "field 'manitoText'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.teach_view_pager, "field 'teachViewPager'");
    target.teachViewPager = finder.castView(view, R.id.teach_view_pager, "field 'teachViewPager'");
    view = finder.findRequiredView(source, R.id.need_score_text, "field 'needScoreText'");
    target.needScoreText = finder.castView(view, R.id.need_score_text, "field 'needScoreText'");
    view = finder.findRequiredView(source, R.id.confirm_text, "field 'confirmText'");
    target.confirmText = finder.castView(view, R.id.confirm_text, "field 'confirmText'");
    view = finder.findRequiredView(source, R.id.confirm_layout, "field 'confirmLayout'");
    target.confirmLayout = finder.castView(view, R.id.confirm_layout, "field 'confirmLayout'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity no longer holds its
   * views after teardown. Any later read of these fields must allow for null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.schoolText = null;
    target.systemText = null;
    target.manitoText = null;
    target.titleBarLayout = null;
    target.teachViewPager = null;
    target.needScoreText = null;
    target.confirmText = null;
    target.confirmLayout = null;
    target.closeButton = null;
    target.progressBar = null;
  }
}
