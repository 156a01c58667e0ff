/*
 * Binds the views of MainActivity's layout to the activity's annotated fields, and later clears
 * them. inject looks up each of the ten ids in source through the Finder and casts each view to
 * the field's type. reset sets the same ten fields back to null. MainActivity runs them through
 * ButterKnife.inject in onCreate and ButterKnife.reset in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, and the quoted field name goes
   * into the message. castView throws when the view is not of the field's declared type. A view
   * that is renamed or given another type in activity_main therefore fails here, at inject time,
   * rather than later in MainActivity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnHomePageMain, "field 'btnHomePageMain'");
    target.btnHomePageMain = finder.castView(view, R.id.btnHomePageMain, "field 'btnHomePageMain'");
    view = finder.findRequiredView(source, R.id.btnStoreMain, "field 'btnStoreMain'");
    target.btnStoreMain = finder.castView(view, R.id.btnStoreMain, "field 'btnStoreMain'");
    view = finder.findRequiredView(source, R.id.btnTrailMain, "field 'btnTrailMain'");
    target.btnTrailMain = finder.castView(view, R.id.btnTrailMain, "field 'btnTrailMain'");
    view = finder.findRequiredView(source, R.id.btnDynamicMain, "field 'btnDynamicMain'");
    target.btnDynamicMain = finder.castView(view, R.id.btnDynamicMain, "field 'btnDynamicMain'");
    view = finder.findRequiredView(source, R.id.btnPersonalMain, "field 'btnPersonalMain'");
    target.btnPersonalMain = finder.castView(view, R.id.btnPersonalMain, "field 'btnPersonalMain'");
    view = finder.findRequiredView(source, R.id.rgModuleMain, "field 'rgModuleMain'");
    target.rgModuleMain = finder.castView(view, R.id.rgModuleMain, "field 'rgModuleMain'");
    view = finder.findRequiredView(source, R.id.containerMainActivity, "field 'containerMainActivity'");
    target.containerMainActivity = finder.castView(view, R.id.containerMainActivity, "field 'containerMainActivity'");
    view = finder.findRequiredView(source, R.id.new_mess_text, "field 'newMessText'");
    target.newMessText = finder.castView(view, R.id.new_mess_text, "field 'newMessText'");
    view = finder.findRequiredView(source, R.id.btnTrailStatus, "field 'btnTrailStatus'");
    target.btnTrailStatus = finder.castView(view, R.id.btnTrailStatus, "field 'btnTrailStatus'");
    view = finder.findRequiredView(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'");
    target.bottomBarLayout = finder.castView(view, R.id.bottom_bar_layout, "field 'bottomBarLayout'");
  }

  /**
   * Reached through ButterKnife.reset in MainActivity.onDestroy. Any code that reads these fields
   * afterwards sees null.
   */
  @Override public void reset(T target) {
    target.btnHomePageMain = null;
    target.btnStoreMain = null;
    target.btnTrailMain = null;
    target.btnDynamicMain = null;
    target.btnPersonalMain = null;
    target.rgModuleMain = null;
    target.containerMainActivity = null;
    target.newMessText = null;
    target.btnTrailStatus = null;
    target.bottomBarLayout = null;
  }
}
