/*
 * Fills the six view fields of a SelfTeachActivity from its inflated layout and clears them again.
 * inject finds each id in the source and casts the view to the field's declared type; the quoted
 * field name goes into the library's error if the view is absent or has the wrong type. reset sets
 * the same six fields to null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelfTeachActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SelfTeachActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails here if the layout lacks this id, before any later field is
    // assigned.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tabBar'");
    view = finder.findRequiredView(source, R.id.my_teach_view_pager, "field 'myTeachViewPager'");
    target.myTeachViewPager = finder.castView(view, R.id.my_teach_view_pager, "field 'myTeachViewPager'");
    view = finder.findRequiredView(source, R.id.self_teach_activity, "field 'selfTeachActivity'");
    target.selfTeachActivity = finder.castView(view, R.id.self_teach_activity, "field 'selfTeachActivity'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
  }

  /**
   * Must match inject field for field, or a field left out keeps its view referenced after reset.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.tabBar = null;
    target.myTeachViewPager = null;
    target.selfTeachActivity = null;
    target.filterNameText = null;
  }
}
