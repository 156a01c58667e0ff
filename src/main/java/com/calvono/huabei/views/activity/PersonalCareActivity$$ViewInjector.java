/*
 * Binds the eleven widgets of the follow-list screen to the activity's fields and clears them
 * again. inject looks up each view by id in source through the finder, which fails with the quoted
 * field description if the layout lacks that id, and then casts it to the field's declared type.
 * reset sets the same fields back to null. ButterKnife.inject and ButterKnife.reset in the
 * activity drive these two methods, from onCreate and onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PersonalCareActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PersonalCareActivity> implements ButterKnife.Injector<T> {
  /**
   * The one view variable is reused for every lookup, and each pair of lines finds a view and then
   * casts it. A widget of the wrong type in the layout therefore fails here with an error naming
   * the field, not later at first use.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_care_list, "field 'personalCareList'");
    target.personalCareList = finder.castView(view, R.id.personal_care_list, "field 'personalCareList'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
  }

  /**
   * The fields listed here must match the ones bound in inject. A field added to only one of the
   * two methods would either stay bound after teardown or never be bound at all.
   */
  @Override public void reset(T target) {
    target.personalCareList = null;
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
