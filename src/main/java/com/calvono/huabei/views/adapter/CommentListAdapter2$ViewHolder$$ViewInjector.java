/*
 * Ties the short comment holder's single field, `commentText`, to the `comment_text` view, failing
 * if it is absent. `reset` nulls it again.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommentListAdapter2$ViewHolder$$ViewInjector<T extends CommentListAdapter2.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
  }

  @Override public void reset(T target) {
    target.commentText = null;
  }
}
