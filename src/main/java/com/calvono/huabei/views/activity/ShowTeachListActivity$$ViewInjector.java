/*
 * Binds the list activity's nine view fields from its inflated layout, and clears them again. Each
 * field is looked up by resource id and cast to the field's declared type. ButterKnife.inject on
 * the activity drives inject, and ButterKnife.reset drives reset, so the two run as a pair over
 * the activity's life.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ShowTeachListActivity$$ViewInjector<T extends ShowTeachListActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field description when the id
   * is absent from source, so a layout missing any of these ids stops injection.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.teachList = finder.castView(finder.findRequiredView(source, R.id.teach_list, "field 'teachList'"), R.id.teach_list, "field 'teachList'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    target.activityShowTeachList = finder.castView(finder.findRequiredView(source, R.id.activity_show_teach_list, "field 'activityShowTeachList'"), R.id.activity_show_teach_list, "field 'activityShowTeachList'");
  }

  /**
   * Nulls the same nine fields that inject set, so the activity holds no view references after its
   * onDestroy calls ButterKnife.reset.
   */
  @Override
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.teachList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.activityShowTeachList = null;
  }
}
