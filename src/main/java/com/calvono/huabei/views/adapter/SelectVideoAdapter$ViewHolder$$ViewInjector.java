/*
 * Connects a SelectVideoAdapter row's views to its holder: inject finds the photo image, shadow
 * image and check box by id in the source and casts each into the matching field, with the quoted
 * field name used in the error if a view is missing.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectVideoAdapter$ViewHolder$$ViewInjector<T extends SelectVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.shadow_image, "field 'shadowImage'");
    target.shadowImage = finder.castView(view, R.id.shadow_image, "field 'shadowImage'");
    view = finder.findRequiredView(source, R.id.photo_check, "field 'photoCheck'");
    target.photoCheck = finder.castView(view, R.id.photo_check, "field 'photoCheck'");
  }

  /**
   * Clears all three fields so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.photoImage = null;
    target.shadowImage = null;
    target.photoCheck = null;
  }
}
