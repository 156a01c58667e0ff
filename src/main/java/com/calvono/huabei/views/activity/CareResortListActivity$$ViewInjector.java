/*
 * Binds nine views of the CareResortListActivity layout into the activity's fields, and clears
 * them again. The views range from the RecyclerView and refresh layout to the header's back button
 * and title. inject finds each id in source through the finder and casts it to the field's type;
 * reset nulls the same fields. The description string only labels the field in the error raised
 * when an id is missing or the view has another type.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CareResortListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.CareResortListActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so when this returns all nine fields are set. The local view is
   * reused between lookups.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resort_list, "field 'resortList'");
    target.resortList = finder.castView(view, R.id.resort_list, "field 'resortList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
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
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
  }

  /**
   * The activity's onDestroy triggers this through ButterKnife.reset. The activity's null checks
   * on refresh and progressBar cover callbacks that arrive after it.
   */
  @Override public void reset(T target) {
    target.resortList = null;
    target.refresh = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.leftBackButton = null;
    target.themeNameText = null;
  }
}
