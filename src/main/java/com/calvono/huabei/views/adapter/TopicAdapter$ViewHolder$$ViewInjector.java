/*
 * Fills the seven view fields of TopicAdapter.ViewHolder from a topic row by resource id when
 * ButterKnife.inject runs in the holder's constructor, and nulls them all in reset. The holder's
 * constructor reads the three portrait fields right after injection, so each lookup here must
 * succeed before that code runs.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TopicAdapter$ViewHolder$$ViewInjector<T extends TopicAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when topic_list_item lacks an id, and
    // castView converts the view to the field's type, for example RoundedImageView or
    // CircleImageView.
    view = finder.findRequiredView(source, R.id.topic_cover_image, "field 'topicCoverImage'");
    target.topicCoverImage = finder.castView(view, R.id.topic_cover_image, "field 'topicCoverImage'");
    view = finder.findRequiredView(source, R.id.topic_name_text, "field 'topicNameText'");
    target.topicNameText = finder.castView(view, R.id.topic_name_text, "field 'topicNameText'");
    view = finder.findRequiredView(source, R.id.portrait_one_image, "field 'portraitOneImage'");
    target.portraitOneImage = finder.castView(view, R.id.portrait_one_image, "field 'portraitOneImage'");
    view = finder.findRequiredView(source, R.id.portrait_two_image, "field 'portraitTwoImage'");
    target.portraitTwoImage = finder.castView(view, R.id.portrait_two_image, "field 'portraitTwoImage'");
    view = finder.findRequiredView(source, R.id.portrait_three_image, "field 'portraitThreeImage'");
    target.portraitThreeImage = finder.castView(view, R.id.portrait_three_image, "field 'portraitThreeImage'");
    view = finder.findRequiredView(source, R.id.topic_total_text, "field 'topicTotalText'");
    target.topicTotalText = finder.castView(view, R.id.topic_total_text, "field 'topicTotalText'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Only the injected fields are cleared; the holder's own portraits list and stored border colour
   * are left untouched.
   */
  @Override public void reset(T target) {
    target.topicCoverImage = null;
    target.topicNameText = null;
    target.portraitOneImage = null;
    target.portraitTwoImage = null;
    target.portraitThreeImage = null;
    target.topicTotalText = null;
    target.rootLayout = null;
  }
}
