/*
 * Binds the seven views of one PerMessageAdapter row to the matching fields of its ViewHolder.
 * inject finds each id in the source and casts it to the field's type, failing with the quoted
 * field name if the id is missing or the type does not match. reset nulls the same seven fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PerMessageAdapter$ViewHolder$$ViewInjector<T extends PerMessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row view the holder was built from. The lookups run in field order, so the first
   * absent id stops the rest from being bound.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.new_mess_text, "field 'newMessText'");
    target.newMessText = finder.castView(view, R.id.new_mess_text, "field 'newMessText'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    target.detailLayout = finder.castView(view, R.id.detail_layout, "field 'detailLayout'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.dy_message_layout, "field 'dyMessageLayout'");
    target.dyMessageLayout = finder.castView(view, R.id.dy_message_layout, "field 'dyMessageLayout'");
  }

  /**
   * After reset the holder no longer references any row view, and the views themselves are left as
   * they were.
   */
  @Override public void reset(T target) {
    target.portraitImage = null;
    target.newMessText = null;
    target.userNameText = null;
    target.messageText = null;
    target.detailLayout = null;
    target.timeText = null;
    target.dyMessageLayout = null;
  }
}
