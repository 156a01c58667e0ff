package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ImageListAdapter$ViewHolder$$ViewInjector<T extends ImageListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * This throws if the inflated layout has no portrait_imageview or more_text, so the row layout
   * must contain them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
    target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
    view = finder.findRequiredView(source, R.id.more_text, "field 'moreText'");
    target.moreText = finder.castView(view, R.id.more_text, "field 'moreText'");
  }

  /**
   * Clears the holder's view reference.
   */
  @Override public void reset(T target) {
    target.portraitImageview = null;
    target.moreText = null;
  }
}
