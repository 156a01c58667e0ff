/*
 * Binds the nine views that TrailSoundActivity uses to their layout ids, and clears them again.
 * ButterKnife.inject calls inject once after setContentView, and ButterKnife.reset calls reset
 * from onDestroy. No click listeners are set here, because the activity registers its own in
 * initListeners.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TrailSoundActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.TrailSoundActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field gets findRequiredView, which throws if the id is absent from the source view tree,
   * and then castView, which casts to the field's declared type. The quoted text names the field
   * in the error message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.soundList = finder.castView(finder.findRequiredView(source, R.id.sound_list, "field 'soundList'"), R.id.sound_list, "field 'soundList'");
    target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulling every field lets the activity's later callbacks detect a destroyed screen by a null
   * view, as noMoreData and the progress methods do.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.soundList = null;
    target.refresh = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
