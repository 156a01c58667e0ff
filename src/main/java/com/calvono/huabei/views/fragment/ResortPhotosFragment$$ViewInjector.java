/*
 * Binds the seven view fields of ResortPhotosFragment to views looked up by ID in the inflated
 * layout, and clears them again. ButterKnife.inject in onCreateView runs inject, and
 * ButterKnife.reset in onDestroyView runs reset, so the fields are non-null only between those two
 * calls.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ResortPhotosFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.ResortPhotosFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the ID is absent from the source view, naming the field in
        // the message; castView then casts the view to the field's declared type.
        target.gvDays = finder.castView(finder.findRequiredView(source, R.id.gv_days, "field 'gvDays'"), R.id.gv_days, "field 'gvDays'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
        target.photoCountText = finder.castView(finder.findRequiredView(source, R.id.photo_count_text, "field 'photoCountText'"), R.id.photo_count_text, "field 'photoCountText'");
    }

    @Override
    public void reset(T target) {
        // Clearing every field lets the fragment's null checks detect a torn-down view, and stops
        // the fragment from keeping the old view hierarchy after onDestroyView.
        target.gvDays = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.photoCountText = null;
    }
}
