/*
 * Binds the four views of one photo cell (the picture, a shadow overlay, a check box and a detail
 * text) to a PhonePhotoAdapter.ViewHolder, casting each to the field's type; reset nulls them
 * again. Every id must exist in the cell layout, or inject fails and names the field.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PhonePhotoAdapter$ViewHolder$$ViewInjector<T extends PhonePhotoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.shadow_image, "field 'shadowImage'");
    target.shadowImage = finder.castView(view, R.id.shadow_image, "field 'shadowImage'");
    view = finder.findRequiredView(source, R.id.photo_check, "field 'photoCheck'");
    target.photoCheck = finder.castView(view, R.id.photo_check, "field 'photoCheck'");
    view = finder.findRequiredView(source, R.id.to_detail, "field 'toDetail'");
    target.toDetail = finder.castView(view, R.id.to_detail, "field 'toDetail'");
  }

  @Override public void reset(T target) {
    target.photoImage = null;
    target.shadowImage = null;
    target.photoCheck = null;
    target.toDetail = null;
  }
}
