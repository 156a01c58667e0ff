/*
 * Binds the ten view fields of StoryListAdapter.ViewHolder to their views in a row and clears them
 * again. ButterKnife.inject in the holder's constructor reaches inject, which looks up each id
 * under the source view and assigns it after casting to the field's declared type. reset nulls the
 * same fields so the holder stops referencing the row's views.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryListAdapter$ViewHolder$$ViewInjector<T extends StoryListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup: each pair of lines finds a view and casts
    // it before the next lookup overwrites it.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id listed here must exist in the snow_resort_strategy_item row layout.
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    // castView throws, again naming the field, if the found view is not of the field's type, for
    // example when an ImageView field is bound to a TextView id.
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.author_info_text, "field 'authorInfoText'");
    target.authorInfoText = finder.castView(view, R.id.author_info_text, "field 'authorInfoText'");
    view = finder.findRequiredView(source, R.id.like_count_text, "field 'likeCountText'");
    target.likeCountText = finder.castView(view, R.id.like_count_text, "field 'likeCountText'");
    view = finder.findRequiredView(source, R.id.scan_count_text, "field 'scanCountText'");
    target.scanCountText = finder.castView(view, R.id.scan_count_text, "field 'scanCountText'");
    view = finder.findRequiredView(source, R.id.strategy_layout, "field 'strategyLayout'");
    target.strategyLayout = finder.castView(view, R.id.strategy_layout, "field 'strategyLayout'");
    view = finder.findRequiredView(source, R.id.article_image, "field 'articleImage'");
    target.articleImage = finder.castView(view, R.id.article_image, "field 'articleImage'");
    view = finder.findRequiredView(source, R.id.article_detail_text, "field 'articleDetailText'");
    target.articleDetailText = finder.castView(view, R.id.article_detail_text, "field 'articleDetailText'");
    view = finder.findRequiredView(source, R.id.article_layout, "field 'articleLayout'");
    target.articleLayout = finder.castView(view, R.id.article_layout, "field 'articleLayout'");
  }

  /**
   * Sets every field that inject writes back to null; a field added to inject must also be cleared
   * here.
   */
  @Override public void reset(T target) {
    target.coverImage = null;
    target.titleText = null;
    target.contentText = null;
    target.authorInfoText = null;
    target.likeCountText = null;
    target.scanCountText = null;
    target.strategyLayout = null;
    target.articleImage = null;
    target.articleDetailText = null;
    target.articleLayout = null;
  }
}
