/*
 * Holds the view lookups behind ButterKnife.inject for SnowRankAdapter.ViewHolder, whose
 * constructor triggers it once for each inflated row.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Assigns portraitImage, rankText, rankImage and moreText from snow_rank_item by id.
 * findRequiredView throws when an id is missing, and reset nulls all four.
 */
public class SnowRankAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.SnowRankAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * castView casts each found view to the field's declared type, so portrait_image must be the
   * de.hdodenhof CircleImageView in the layout, or inject fails with the field name in its
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.rank_text, "field 'rankText'");
    target.rankText = finder.castView(view, R.id.rank_text, "field 'rankText'");
    view = finder.findRequiredView(source, R.id.rank_image, "field 'rankImage'");
    target.rankImage = finder.castView(view, R.id.rank_image, "field 'rankImage'");
    view = finder.findRequiredView(source, R.id.more_text, "field 'moreText'");
    target.moreText = finder.castView(view, R.id.more_text, "field 'moreText'");
  }

  /**
   * After reset, bind would touch null fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.portraitImage = null;
    target.rankText = null;
    target.rankImage = null;
    target.moreText = null;
  }
}
