/*
 * Binds the seven views of MemberListActivity's layout to its fields and clears them again, as a
 * ButterKnife injector. inject looks up each id in source through the finder and casts the view to
 * the field's type. reset nulls the same seven fields, and ButterKnife.reset in the activity's
 * onDestroy reaches it.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MemberListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.MemberListActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view is
   * not of the field's type. The quoted field name in each call is the text used in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.black_list_button, "field 'blackListButton'");
    target.blackListButton = finder.castView(view, R.id.black_list_button, "field 'blackListButton'");
    view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
    target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tabBar'");
    view = finder.findRequiredView(source, R.id.member_list_view_pager, "field 'memberListViewPager'");
    target.memberListViewPager = finder.castView(view, R.id.member_list_view_pager, "field 'memberListViewPager'");
  }

  /**
   * Sets every field that inject filled back to null, so the activity holds no views once it is
   * destroyed.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.blackListButton = null;
    target.topBarLayout = null;
    target.tabBar = null;
    target.memberListViewPager = null;
  }
}
