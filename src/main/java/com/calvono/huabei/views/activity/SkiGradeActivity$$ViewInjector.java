/*
 * Looks up the twelve views SkiGradeActivity needs in source and stores them in its fields, then
 * clears those fields again in reset. Every lookup is required and is labelled with its field name
 * for the failure message. Most views are cast to their declared types through finder, while
 * twoView and oneView are plain View fields and take the found view as it is. Once reset has run,
 * all twelve fields stay null until inject runs again.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SkiGradeActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SkiGradeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.two_text, "field 'twoText'");
    target.twoText = finder.castView(view, R.id.two_text, "field 'twoText'");
    view = finder.findRequiredView(source, R.id.two_view, "field 'twoView'");
    // There is no cast step because the field is declared as a plain View.
    target.twoView = view;
    view = finder.findRequiredView(source, R.id.two_board_layout, "field 'twoBoardLayout'");
    target.twoBoardLayout = finder.castView(view, R.id.two_board_layout, "field 'twoBoardLayout'");
    view = finder.findRequiredView(source, R.id.one_text, "field 'oneText'");
    target.oneText = finder.castView(view, R.id.one_text, "field 'oneText'");
    view = finder.findRequiredView(source, R.id.one_view, "field 'oneView'");
    target.oneView = view;
    view = finder.findRequiredView(source, R.id.one_board_layout, "field 'oneBoardLayout'");
    target.oneBoardLayout = finder.castView(view, R.id.one_board_layout, "field 'oneBoardLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.grade_view_pager, "field 'gradeViewPager'");
    target.gradeViewPager = finder.castView(view, R.id.grade_view_pager, "field 'gradeViewPager'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
  }

  /**
   * Drops every view reference, so the activity no longer holds the views of its layout.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.twoText = null;
    target.twoView = null;
    target.twoBoardLayout = null;
    target.oneText = null;
    target.oneView = null;
    target.oneBoardLayout = null;
    target.titleLayout = null;
    target.gradeViewPager = null;
    target.progressBar = null;
    target.filterNameText = null;
  }
}
