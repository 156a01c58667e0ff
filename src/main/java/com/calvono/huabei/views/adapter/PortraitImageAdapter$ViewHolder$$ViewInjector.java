/*
 * Binds the single portrait view of a PortraitImageAdapter.ViewHolder: inject finds
 * portrait_imageview in the source view and casts it to the CircleImageView field, and reset sets
 * that field back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PortraitImageAdapter$ViewHolder$$ViewInjector<T extends PortraitImageAdapter.ViewHolder>
  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
    target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
  }

  @Override public void reset(T target) {
    target.portraitImageview = null;
  }
}
