/*
 * Fills the three view fields of a CommentPicListAdapter.ViewHolder from a photo row when the
 * holder's constructor calls ButterKnife.inject, and clears them in reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommentPicListAdapter$ViewHolder$$ViewInjector<T extends CommentPicListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row lacks the id, naming the field from the quoted text;
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.pic_count_text, "field 'picCountText'");
    target.picCountText = finder.castView(view, R.id.pic_count_text, "field 'picCountText'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
  }

  @Override public void reset(T target) {
    target.coverImage = null;
    target.picCountText = null;
    target.rlLayout = null;
  }
}
