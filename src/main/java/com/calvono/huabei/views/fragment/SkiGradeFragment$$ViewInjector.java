/*
 * Binds the seven view fields of a SkiGradeFragment to views found by resource id in the inflated
 * layout, and clears them again on reset. ButterKnife calls inject once the fragment's layout
 * exists, and reset when that view goes away, so the fragment keeps no views past its view's
 * lifetime.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SkiGradeFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.SkiGradeFragment> implements ButterKnife.Injector<T> {
    /**
     * Each field goes through findRequiredView and then castView, so a missing id or a view of the
     * wrong type fails right here, with the quoted field name in the error, not later at first
     * use.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.skiGradeList = finder.castView(finder.findRequiredView(source, R.id.ski_grade_list, "field 'skiGradeList'"), R.id.ski_grade_list, "field 'skiGradeList'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.skiGradeLayout = finder.castView(finder.findRequiredView(source, R.id.ski_grade_layout, "field 'skiGradeLayout'"), R.id.ski_grade_layout, "field 'skiGradeLayout'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    }

    /**
     * Nulls the same fields that inject set; after this the fragment's view fields may only be
     * read behind null checks or its mIsViewDestroyed flag.
     */
    @Override public void reset(T target) {
        target.skiGradeList = null;
        target.progressBar = null;
        target.skiGradeLayout = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
