/*
 * Binds SchoolListFragment's six view fields by ID when ButterKnife.inject runs in onCreateView,
 * and nulls them when ButterKnife.reset runs in onDestroyView.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SchoolListFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.SchoolListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the ID is missing from the inflated layout, and the field name is
        // given for the error message; the view is then cast to the field's type.
        target.teacherList = finder.castView(finder.findRequiredView(source, R.id.teacher_list, "field 'teacherList'"), R.id.teacher_list, "field 'teacherList'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    }

    @Override
    public void reset(T target) {
        // Once reset has run, the fragment's checks such as teacherList != null see the view as
        // gone.
        target.teacherList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
