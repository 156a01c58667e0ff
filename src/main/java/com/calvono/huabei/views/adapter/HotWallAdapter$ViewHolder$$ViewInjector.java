/*
 * Copies the three views of a photo wall row into HotWallAdapter.ViewHolder and clears them again.
 * ButterKnife.inject in the holder's constructor runs inject on the row view.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HotWallAdapter$ViewHolder$$ViewInjector<T extends HotWallAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each id must exist in the row layout, or findRequiredView fails, naming the quoted field.
   * castView gives the field type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wall_cover_image, "field 'wallCoverImage'");
    target.wallCoverImage = finder.castView(view, R.id.wall_cover_image, "field 'wallCoverImage'");
    view = finder.findRequiredView(source, R.id.wall_name_text, "field 'wallNameText'");
    target.wallNameText = finder.castView(view, R.id.wall_name_text, "field 'wallNameText'");
    view = finder.findRequiredView(source, R.id.photo_update_text, "field 'photoUpdateText'");
    target.photoUpdateText = finder.castView(view, R.id.photo_update_text, "field 'photoUpdateText'");
  }

  /**
   * Nulling the fields releases the row's views from the holder.
   */
  @Override public void reset(T target) {
    target.wallCoverImage = null;
    target.wallNameText = null;
    target.photoUpdateText = null;
  }
}
