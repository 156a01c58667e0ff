/*
 * Binds a grade row's image and name views into the holder by id, and sets both back to null on
 * reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class OtherGradeListAdapter$ViewHolder$$ViewInjector<T extends OtherGradeListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id, or a view of the wrong type, makes the lookup fail with the quoted field
        // description.
        target.gradeImage = finder.castView(
            finder.findRequiredView(source, R.id.grade_image, "field 'gradeImage'"),
                R.id.grade_image, "field 'gradeImage'");
        target.gradeName = finder.castView(
            finder.findRequiredView(source, R.id.grade_name, "field 'gradeName'"),
                R.id.grade_name, "field 'gradeName'");
    }

    @Override public void reset(T target) {
        target.gradeImage = null;
        target.gradeName = null;
    }
}
