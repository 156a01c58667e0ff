package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Binds gradeImage and gradeName by id. Both are required, so inject fails if
 * other_grade_list_item lacks either view.
 */
public class OtherGradeListAdapter$ViewHolder$$ViewInjector<T extends OtherGradeListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.gradeImage = (android.widget.ImageView) finder.castView(
            (View) finder.findRequiredView(source, R.id.grade_image, "field 'gradeImage'"),
                R.id.grade_image, "field 'gradeImage'");
        target.gradeName = (android.widget.TextView) finder.castView(
            (View) finder.findRequiredView(source, R.id.grade_name, "field 'gradeName'"),
                R.id.grade_name, "field 'gradeName'");
    }

    /**
     * Clears both view references held by the holder.
     */
    @Override public void reset(T target) {
        target.gradeImage = null;
        target.gradeName = null;
    }
}
