/*
 * Binds the six views of TeacherFragment's layout to its fields and clears them again. inject
 * finds each id in source with findRequiredView and then casts it to the field's type with
 * castView, and the quoted text names the field in any error. reset sets the same six fields back
 * to null.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TeacherFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.TeacherFragment> implements ButterKnife.Injector<T> {

    /**
     * Called through ButterKnife.inject(this, rootView) in onCreateView, so source is the inflated
     * root view. A missing id or a view of the wrong type stops injection with an error.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.system_list, "field 'systemList'");
        target.systemList = finder.castView(view, R.id.system_list, "field 'systemList'");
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
    }

    /**
     * Called through ButterKnife.reset in onDestroyView, so the fragment keeps no view references
     * once its view is gone.
     */
    @Override
    public void reset(T target) {
        target.systemList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
