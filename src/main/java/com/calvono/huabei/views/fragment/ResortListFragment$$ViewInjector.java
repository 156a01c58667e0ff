/*
 * Binds ResortListFragment's six view fields to the views with matching ids in its layout, and
 * clears them again. inject is reached through ButterKnife.inject in onCreateView. Each lookup
 * goes through findRequiredView, so a layout lacking any of these ids fails there, and the quoted
 * field name appears in the error. reset nulls every field and is reached through
 * ButterKnife.reset in onDestroyView, so no destroyed view stays referenced.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ResortListFragment$$ViewInjector<T extends ResortListFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.resortList = finder.castView(finder.findRequiredView(source, R.id.resort_list, "field 'resortList'"), R.id.resort_list, "field 'resortList'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  @Override public void reset(T target) {
    target.resortList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
