/*
 * Looks up the six views of a ticket order row by resource id and stores them on
 * TicketOrderAdapter.ViewHolder when ButterKnife.inject runs in the holder's constructor; reset
 * sets each of them back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TicketOrderAdapter$ViewHolder$$ViewInjector<T extends TicketOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an exception naming the field if ticket_order_item lacks the id, and
    // castView then converts the view to the field's declared type, such as ImageView or
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.status_text, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.status_text, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.count_text, "field 'countText'");
    target.countText = finder.castView(view, R.id.count_text, "field 'countText'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.ticket_order_layout, "field 'ticketOrderLayout'");
    target.ticketOrderLayout = finder.castView(view, R.id.ticket_order_layout, "field 'ticketOrderLayout'");
  }

  /**
   * Drops every view reference so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.coverImage = null;
    target.statusText = null;
    target.titleText = null;
    target.countText = null;
    target.priceText = null;
    target.ticketOrderLayout = null;
  }
}
