/*
 * Binds the cover image, name text and update text of a wall card into a
 * RanchPhotosAdapter.ViewHolder. inject finds each view by id in the source view and casts it into
 * its field.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RanchPhotosAdapter$ViewHolder$$ViewInjector<T extends RanchPhotosAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wall_cover_image, "field 'wallCoverImage'");
    target.wallCoverImage = finder.castView(view, R.id.wall_cover_image, "field 'wallCoverImage'");
    view = finder.findRequiredView(source, R.id.wall_name_text, "field 'wallNameText'");
    target.wallNameText = finder.castView(view, R.id.wall_name_text, "field 'wallNameText'");
    view = finder.findRequiredView(source, R.id.photo_update_text, "field 'photoUpdateText'");
    target.photoUpdateText = finder.castView(view, R.id.photo_update_text, "field 'photoUpdateText'");
  }

  /**
   * Sets all three fields back to null so the holder releases its views.
   */
  @Override public void reset(T target) {
    target.wallCoverImage = null;
    target.wallNameText = null;
    target.photoUpdateText = null;
  }
}
