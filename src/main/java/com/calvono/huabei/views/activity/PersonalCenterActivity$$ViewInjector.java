/*
 * Binds the FrameLayout that holds the personal-centre fragment to containerCenter, failing with
 * the field name if the id is absent, and sets it to null again in reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PersonalCenterActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PersonalCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.containerCenter, "field 'containerCenter'");
    target.containerCenter = finder.castView(view, R.id.containerCenter, "field 'containerCenter'");
  }

  @Override public void reset(T target) {
    target.containerCenter = null;
  }
}
