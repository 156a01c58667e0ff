/*
 * Binds the star image field of a CommentStarAdapter.ViewHolder when the holder calls
 * ButterKnife.inject, and nulls it in reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommentStarAdapter$ViewHolder$$ViewInjector<T extends CommentStarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.star_image, "field 'starImage'");
    target.starImage = finder.castView(view, R.id.star_image, "field 'starImage'");
  }

  @Override public void reset(T target) {
    target.starImage = null;
  }
}
