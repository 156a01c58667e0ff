/*
 * Binds the views of a DynamicFragment's inflated layout to its package-visible fields, and clears
 * them again. inject looks up each of eight ids in source through the ButterKnife finder, which
 * fails if a required view is missing. It then casts each view to its field's type. reset sets the
 * same eight fields back to null, so the fragment drops its view references once its view is torn
 * down.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DynamicFragment$$ViewInjector<T extends DynamicFragment> implements ButterKnife.Injector<T> {
    /**
     * The description string passed with each id names the field being filled, so a failed lookup
     * or cast can say which field it was.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.dynamicList = finder.castView(finder.findRequiredView(source, R.id.dynamic_list, "field 'dynamicList'"), R.id.dynamic_list, "field 'dynamicList'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
        target.dynamicListFragment = finder.castView(finder.findRequiredView(source, R.id.dynamic_list_fragment, "field 'dynamicListFragment'"), R.id.dynamic_list_fragment, "field 'dynamicListFragment'");
    }

    /**
     * Reached through ButterKnife.reset in DynamicFragment.onDestroyView. After it, any use of
     * these fields before the next inject finds null.
     */
    @Override public void reset(T target) {
        target.dynamicList = null;
        target.refresh = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.dynamicListFragment = null;
    }
}
