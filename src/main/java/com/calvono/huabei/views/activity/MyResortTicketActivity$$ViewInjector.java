/*
 * Binds the back button, title, tab bar and view pager of a MyResortTicketActivity to its fields
 * by resource id through the Finder, which fails when a view is missing. reset sets the four
 * fields back to null after the activity is destroyed. No click listener is bound here; the
 * activity sets its own back handler.
 */
package com.calvono.huabei.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.calvono.huabei.R;

public class MyResortTicketActivity$$ViewInjector<T extends MyResortTicketActivity> implements ButterKnife.Injector<T>{

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");

    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");

    target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");

    target.ticketViewPager = finder.castView(finder.findRequiredView(source, R.id.ticket_view_pager, "field 'ticketViewPager'"), R.id.ticket_view_pager, "field 'ticketViewPager'");
  }

  /**
   * Nulls the same four fields that inject fills.
   */
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.tabBar = null;
    target.ticketViewPager = null;
  }
}
