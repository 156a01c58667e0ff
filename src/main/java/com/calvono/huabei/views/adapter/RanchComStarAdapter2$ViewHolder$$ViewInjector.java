/*
 * Finds the star image by id in a star row and casts it into the RanchComStarAdapter2.ViewHolder
 * field. reset sets that field back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RanchComStarAdapter2$ViewHolder$$ViewInjector<T extends RanchComStarAdapter2.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.star_image, "field 'starImage'");
    target.starImage = finder.castView(view, R.id.star_image, "field 'starImage'");
  }

  @Override public void reset(T target) {
    target.starImage = null;
  }
}
