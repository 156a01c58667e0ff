/*
 * Fills a DelClubPhotoAdapter.ViewHolder's photo image, shadow overlay and checkbox from a row
 * view through ButterKnife's Injector contract. On reset it nulls all three fields so the holder
 * drops its view references.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DelClubPhotoAdapter$ViewHolder$$ViewInjector<T extends DelClubPhotoAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes ButterKnife fail, naming the field given in the
    // string.
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.shadow_image, "field 'shadowImage'");
    target.shadowImage = finder.castView(view, R.id.shadow_image, "field 'shadowImage'");
    view = finder.findRequiredView(source, R.id.photo_check, "field 'photoCheck'");
    target.photoCheck = finder.castView(view, R.id.photo_check, "field 'photoCheck'");
  }

  @Override public void reset(T target) {
    target.photoImage = null;
    target.shadowImage = null;
    target.photoCheck = null;
  }
}
