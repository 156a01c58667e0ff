/*
 * Binds RaceActivity's back button, title text and fragment container to its fields on creation,
 * and nulls them again in reset. findRequiredView throws if any of the three ids is missing from
 * the layout.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RaceActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.RaceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.containerRace = finder.castView(finder.findRequiredView(source, R.id.containerRace, "field 'containerRace'"), R.id.containerRace, "field 'containerRace'");
  }

  /**
   * Called through ButterKnife.reset in onDestroy, after which these fields are null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.containerRace = null;
  }
}
