/*
 * Binds MainTrackActivity's containerMT field to the view with that id when inject runs, failing
 * through findRequiredView if the view is missing, and sets the field back to null in reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MainTrackActivity$$ViewInjector<T extends MainTrackActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.containerMT, "field 'containerMT'");
    target.containerMT = finder.castView(view, R.id.containerMT, "field 'containerMT'");
  }

  @Override 
  public void reset(T target) {
    target.containerMT = null;
  }
}
