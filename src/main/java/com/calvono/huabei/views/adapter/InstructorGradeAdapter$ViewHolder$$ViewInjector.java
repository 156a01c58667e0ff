/*
 * Binds the three views of an InstructorGradeAdapter row: instructor_icon1 as the icon, ll_grade1
 * as the layout that holds the grade texts, and detail_button. Every lookup is required, so a row
 * layout missing any of these ids fails in inject. reset clears all three fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class InstructorGradeAdapter$ViewHolder$$ViewInjector<T extends InstructorGradeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instructor_icon1, "field 'instructorIcon1'");
    target.instructorIcon1 = finder.castView(view, R.id.instructor_icon1, "field 'instructorIcon1'");
    view = finder.findRequiredView(source, R.id.ll_grade1, "field 'llGrade1'");
    target.llGrade1 = finder.castView(view, R.id.ll_grade1, "field 'llGrade1'");
    view = finder.findRequiredView(source, R.id.detail_button, "field 'detailButton'");
    target.detailButton = finder.castView(view, R.id.detail_button, "field 'detailButton'");
  }

  @Override public void reset(T target) {
    target.instructorIcon1 = null;
    target.llGrade1 = null;
    target.detailButton = null;
  }
}
