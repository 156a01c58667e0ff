/*
 * Binds the three views of a black-list row (avatar, nickname, delete icon) to the holder by id,
 * and clears them again on reset. Each lookup uses findRequiredView, so a row layout without one
 * of these ids fails during inject with a message that names the field.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class BlackListAdapter$ViewHolder$$ViewInjector<T extends BlackListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.portriatImage = finder.castView(finder.findRequiredView(source, R.id.portriat_image, "field 'portriatImage'"), R.id.portriat_image, "field 'portriatImage'");
    target.nicknameText = finder.castView(finder.findRequiredView(source, R.id.nickname_text, "field 'nicknameText'"), R.id.nickname_text, "field 'nicknameText'");
    target.deleteImage = finder.castView(finder.findRequiredView(source, R.id.delete_image, "field 'deleteImage'"), R.id.delete_image, "field 'deleteImage'");
  }

  /**
   * Nulls each reference so the holder stops pointing at the row's views.
   */
  @Override public void reset(T target) {
    target.portriatImage = null;
    target.nicknameText = null;
    target.deleteImage = null;
  }
}
