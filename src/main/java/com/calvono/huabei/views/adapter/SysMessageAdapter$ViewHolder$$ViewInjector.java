/*
 * Binds the five views of a system-message row to the matching SysMessageAdapter.ViewHolder
 * fields, and clears them again. inject looks up each id in source through the finder as a
 * required view, casts it to the field's type and assigns it; reset sets the same five fields back
 * to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SysMessageAdapter$ViewHolder$$ViewInjector<T extends SysMessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Runs from the ViewHolder constructor through ButterKnife.inject, so every field is set before
   * bind is called. A missing id makes findRequiredView fail, with the quoted field name in its
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
    target.contentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
    target.toDetailText = finder.castView(finder.findRequiredView(source, R.id.to_detail_text, "field 'toDetailText'"), R.id.to_detail_text, "field 'toDetailText'");
    target.contentLayout = finder.castView(finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout, "field 'contentLayout'");
    target.systemMessLayout = finder.castView(finder.findRequiredView(source, R.id.system_mess_layout, "field 'systemMessLayout'"), R.id.system_mess_layout, "field 'systemMessLayout'");
  }

  @Override public void reset(T target) {
    target.timeText = null;
    target.contentText = null;
    target.toDetailText = null;
    target.contentLayout = null;
    target.systemMessLayout = null;
  }
}
