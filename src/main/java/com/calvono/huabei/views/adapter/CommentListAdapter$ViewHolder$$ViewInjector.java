/*
 * Wires the comment row holder's avatar, time, user name and comment text fields to their views by
 * id, failing on any missing view. `reset` nulls all four fields again.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommentListAdapter$ViewHolder$$ViewInjector<T extends CommentListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
  }

  /**
   * Clears the same four fields `inject` set. Any holder that `reset` has cleared must be injected
   * again before `bind` runs.
   */
  @Override public void reset(T target) {
    target.portraitImage = null;
    target.timeText = null;
    target.userNameText = null;
    target.commentText = null;
  }
}
