/*
 * Connects the three views WallActivity uses: inject finds each id in source as a required view,
 * casts it to the field's type and stores it on the target, and reset sets the same three fields
 * back to null once the activity no longer needs them.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class WallActivity$$ViewInjector<T extends WallActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.containerWP = finder.castView(finder.findRequiredView(source, R.id.containerWP, "field 'containerWP'"), R.id.containerWP, "field 'containerWP'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.containerWP = null;
  }
}
