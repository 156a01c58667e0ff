/*
 * Binds the fan list screen's widgets to PersonalFansActivity and releases them again. inject
 * looks up each of the eleven view ids in the given source and stores the result, cast to the
 * field's declared type, on the target. reset sets the same eleven fields back to null. The
 * activity calls inject after setContentView, so the ids resolve against its inflated layout, and
 * calls reset from onDestroy.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PersonalFansActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PersonalFansActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here, and the
   * quoted field name identifies the missing binding in the error. castView then converts the
   * found View to the field's type, such as PullToRefreshListView or EditText.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.personalFansList = finder.castView(finder.findRequiredView(source, R.id.personal_fans_list, "field 'personalFansList'"), R.id.personal_fans_list, "field 'personalFansList'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.searchKeyEdit = finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
  }

  /**
   * Clears every field that inject set, so the activity holds no view references after it is
   * destroyed; later callbacks must null-check these fields.
   */
  @Override public void reset(T target) {
    target.personalFansList = null;
    target.progressBar = null;
    target.leftBackButton = null;
    target.themeNameText = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.search = null;
    target.searchKeyEdit = null;
    target.searchLayout = null;
  }
}
