/*
 * Assigns MedalsActivity's back button, title text, XTabLayout tab bar and ViewPager from the
 * views with the matching ids. Each goes through findRequiredView, so a missing view fails with
 * the field's description. reset sets the same four fields back to null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MedalsActivity$$ViewInjector<T extends MedalsActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tabBar'");
    view = finder.findRequiredView(source, R.id.medal_view_pager, "field 'medalViewPager'");
    target.medalViewPager = finder.castView(view, R.id.medal_view_pager, "field 'medalViewPager'");
  }

  /**
   * Invoked via ButterKnife.reset in onDestroy; after it runs, those four fields are null and must
   * not be used.
   */
  @Override 
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.tabBar = null;
    target.medalViewPager = null;
  }
}
