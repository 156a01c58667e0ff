/*
 * Binds the eight views of one chat row to the fields of a PerMessDetailAdapter.ViewHolder,
 * covering both the "other" side and the "self" side. inject looks up each id in the source and
 * casts it to the field's declared type. reset clears the same eight fields. The holder's
 * constructor reaches this through ButterKnife.inject, so the row layout must contain every id
 * listed here.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PerMessDetailAdapter$ViewHolder$$ViewInjector<T extends PerMessDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // field name goes into that error message, as it also does for a failed cast.
    view = finder.findRequiredView(source, R.id.other_time_text, "field 'otherTimeText'");
    target.otherTimeText = finder.castView(view, R.id.other_time_text, "field 'otherTimeText'");
    view = finder.findRequiredView(source, R.id.other_portrait, "field 'otherPortrait'");
    target.otherPortrait = finder.castView(view, R.id.other_portrait, "field 'otherPortrait'");
    view = finder.findRequiredView(source, R.id.other_mess_text, "field 'otherMessText'");
    target.otherMessText = finder.castView(view, R.id.other_mess_text, "field 'otherMessText'");
    view = finder.findRequiredView(source, R.id.other_layout, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.other_layout, "field 'otherLayout'");
    view = finder.findRequiredView(source, R.id.self_time_text, "field 'selfTimeText'");
    target.selfTimeText = finder.castView(view, R.id.self_time_text, "field 'selfTimeText'");
    view = finder.findRequiredView(source, R.id.self_portrait, "field 'selfPortrait'");
    target.selfPortrait = finder.castView(view, R.id.self_portrait, "field 'selfPortrait'");
    view = finder.findRequiredView(source, R.id.self_mess_text, "field 'selfMessText'");
    target.selfMessText = finder.castView(view, R.id.self_mess_text, "field 'selfMessText'");
    view = finder.findRequiredView(source, R.id.self_layout, "field 'selfLayout'");
    target.selfLayout = finder.castView(view, R.id.self_layout, "field 'selfLayout'");
  }

  /**
   * Setting the fields to null drops the holder's references to the row views; no view itself is
   * changed.
   */
  @Override public void reset(T target) {
    target.otherTimeText = null;
    target.otherPortrait = null;
    target.otherMessText = null;
    target.otherLayout = null;
    target.selfTimeText = null;
    target.selfPortrait = null;
    target.selfMessText = null;
    target.selfLayout = null;
  }
}
