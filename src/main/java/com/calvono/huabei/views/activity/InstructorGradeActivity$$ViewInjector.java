/*
 * Binds the thirteen view fields of InstructorGradeActivity to views looked up by id in the given
 * source, and clears them again. ButterKnife.inject in the activity's onCreate calls inject, and
 * ButterKnife.reset in its onDestroy calls reset. Each field's id matches its @InjectView
 * annotation in the activity.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class InstructorGradeActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.InstructorGradeActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView looks the view up by id in source and raises an error naming
   * the field if the layout lacks it. castView then casts the view to the field's declared type.
   * The field name string only appears in those error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.edit_button, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.edit_button, "field 'editButton'");
    view = finder.findRequiredView(source, R.id.introduce_text, "field 'introduceText'");
    target.introduceText = finder.castView(view, R.id.introduce_text, "field 'introduceText'");
    view = finder.findRequiredView(source, R.id.one_layout, "field 'oneLayout'");
    target.oneLayout = finder.castView(view, R.id.one_layout, "field 'oneLayout'");
    view = finder.findRequiredView(source, R.id.lv_instructor, "field 'lvInstructor'");
    target.lvInstructor = finder.castView(view, R.id.lv_instructor, "field 'lvInstructor'");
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
    view = finder.findRequiredView(source, R.id.activity_instructor_grade, "field 'activityInstructorGrade'");
    target.activityInstructorGrade = finder.castView(view, R.id.activity_instructor_grade, "field 'activityInstructorGrade'");
  }

  /**
   * Sets every bound field back to null so the activity stops holding views after it is destroyed.
   * The null checks in the activity's progress bar methods depend on this, since a late presenter
   * callback can still reach them.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.editButton = null;
    target.introduceText = null;
    target.oneLayout = null;
    target.lvInstructor = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.activityInstructorGrade = null;
  }
}
