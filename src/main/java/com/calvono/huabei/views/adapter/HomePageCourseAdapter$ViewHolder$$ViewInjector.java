/*
 * Binds the eight view fields of the course list's view holder to views found in the source,
 * looking up each id and casting it to the field's type. reset sets the same fields back to null.
 * The Finder decides how the source is searched, and it uses each description string in its error
 * message when a view is missing or has the wrong type.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.calvono.huabei.R;

public class HomePageCourseAdapter$ViewHolder$$ViewInjector<T extends HomePageCourseAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails here, instead of returning null, when the id is absent, so a layout
    // that lacks any of these ids breaks during binding rather than at first use.
    view = finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'");
    target.videoCoverImage = finder.castView(view, R.id.video_cover_image, "field 'videoCoverImage'");
    view = finder.findRequiredView(source, R.id.icon_image, "field 'iconImage'");
    target.iconImage = finder.castView(view, R.id.icon_image, "field 'iconImage'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.class_count_text, "field 'classCountText'");
    target.classCountText = finder.castView(view, R.id.class_count_text, "field 'classCountText'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Clears every field that inject assigned, so the holder no longer holds references to the row's
   * views.
   */
  @Override public void reset(T target) {
    target.videoCoverImage = null;
    target.iconImage = null;
    target.titleText = null;
    target.contentText = null;
    target.titleLayout = null;
    target.label = null;
    target.classCountText = null;
    target.rootLayout = null;
  }
}
