/*
 * Binds the four view fields of AttractUserActivity to the views in its layout and clears them
 * again. inject finds each id in source, casting each view to its field's type, and fails with the
 * quoted description if one is missing. reset nulls all four.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class AttractUserActivity$$ViewInjector<T extends AttractUserActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attract_user_layout, "field 'attractUserLayout'");
    target.attractUserLayout = finder.castView(view, R.id.attract_user_layout, "field 'attractUserLayout'");
    view = finder.findRequiredView(source, R.id.login_video_view, "field 'loginVideoView'");
    target.loginVideoView = finder.castView(view, R.id.login_video_view, "field 'loginVideoView'");
    view = finder.findRequiredView(source, R.id.login_video_layout, "field 'loginVideoLayout'");
    target.loginVideoLayout = finder.castView(view, R.id.login_video_layout, "field 'loginVideoLayout'");
    view = finder.findRequiredView(source, R.id.entry_app_button, "field 'entryAppButton'");
    target.entryAppButton = finder.castView(view, R.id.entry_app_button, "field 'entryAppButton'");
  }

  /**
   * Drops the view references so they are not held after unbinding.
   */
  @Override public void reset(T target) {
    target.attractUserLayout = null;
    target.loginVideoView = null;
    target.loginVideoLayout = null;
    target.entryAppButton = null;
  }
}
