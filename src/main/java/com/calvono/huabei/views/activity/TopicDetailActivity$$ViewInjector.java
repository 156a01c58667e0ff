/*
 * Binds the thirteen layout views that TopicDetailActivity declares as fields, and clears them
 * again. inject looks up each view by resource id in source through the finder, which fails if the
 * view is missing. It casts the view to the field's type and stores it on the target. reset sets
 * the same thirteen fields back to null. The activity calls inject after setContentView in
 * onCreate and reset in onDestroy, so the fields can only be used between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TopicDetailActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.TopicDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two finder calls that share the same id and field description, which the
   * finder uses in its error text if the view is missing or has the wrong type. The pairs can run
   * in any order because each one writes a different field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_list, "field 'topicList'");
    target.topicList = finder.castView(view, R.id.topic_list, "field 'topicList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
    target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    view = finder.findRequiredView(source, R.id.topic_layout, "field 'topicLayout'");
    target.topicLayout = finder.castView(view, R.id.topic_layout, "field 'topicLayout'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.join_text, "field 'joinText'");
    target.joinText = finder.castView(view, R.id.join_text, "field 'joinText'");
  }

  /**
   * Nulls exactly the fields that inject set, so the activity lets go of its layout views once it
   * is destroyed. The header views that the activity looks up itself are not cleared here.
   */
  @Override public void reset(T target) {
    target.topicList = null;
    target.refresh = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.leftBackButton = null;
    target.themeNameText = null;
    target.topBarLayout = null;
    target.topicLayout = null;
    target.rightButton = null;
    target.joinText = null;
  }
}
