/*
 * Binds the single image field of DyPubPhotoAdapter.ViewHolder to the pub_photo_image view of its
 * row. findRequiredView makes a missing id fail injection, and reset clears the field.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DyPubPhotoAdapter$ViewHolder$$ViewInjector<T extends DyPubPhotoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_photo_image, "field 'pubPhotoImage'");
    target.pubPhotoImage = finder.castView(view, R.id.pub_photo_image, "field 'pubPhotoImage'");
  }

  @Override public void reset(T target) {
    target.pubPhotoImage = null;
  }
}
