/*
 * Fills a CommonPhotoAdapter.ViewHolder's commonPhotoImage from a row view through ButterKnife's
 * Injector contract, and sets that field back to null on reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommonPhotoAdapter$ViewHolder$$ViewInjector<T extends CommonPhotoAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is absent, ButterKnife fails and quotes this field description.
    view = finder.findRequiredView(source, R.id.common_photo_image, "field 'commonPhotoImage'");
    target.commonPhotoImage = finder.castView(view, R.id.common_photo_image, "field 'commonPhotoImage'");
  }

  @Override public void reset(T target) {
    target.commonPhotoImage = null;
  }
}
