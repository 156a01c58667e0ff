/*
 * Binds SnowLiftAdapter.ViewHolder's liftImage and liftCountText to the views with ids lift_image
 * and lift_count_text in a snow_lift_item row. findRequiredView throws if either id is missing,
 * and reset sets both fields back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SnowLiftAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.SnowLiftAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lift_image, "field 'liftImage'");
    target.liftImage = finder.castView(view, R.id.lift_image, "field 'liftImage'");
    view = finder.findRequiredView(source, R.id.lift_count_text, "field 'liftCountText'");
    target.liftCountText = finder.castView(view, R.id.lift_count_text, "field 'liftCountText'");
  }

  @Override public void reset(T target) {
    target.liftImage = null;
    target.liftCountText = null;
  }
}
