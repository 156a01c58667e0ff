/*
 * Binds the six row views of InviteListAdapter's ViewHolder to the views with matching resource
 * ids under a layout root, and clears them again on reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class InviteListAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.InviteListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is found with findRequiredView, which fails with the quoted field name if that id
   * is absent from the source. It is then cast to the field's declared type, so the row layout
   * must hold all six ids with compatible view types.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      target.userHead = finder.castView(finder.findRequiredView(source, R.id.user_head, "field 'userHead'"), R.id.user_head, "field 'userHead'");
      target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
      target.agreeButton = finder.castView(finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton'"), R.id.agree_button, "field 'agreeButton'");
      target.refuseButton = finder.castView(finder.findRequiredView(source, R.id.refuse_button, "field 'refuseButton'"), R.id.refuse_button, "field 'refuseButton'");
      target.dealStatus = finder.castView(finder.findRequiredView(source, R.id.deal_status, "field 'dealStatus'"), R.id.deal_status, "field 'dealStatus'");
      target.inviteInfoText = finder.castView(finder.findRequiredView(source, R.id.invite_info_text, "field 'inviteInfoText'"), R.id.invite_info_text, "field 'inviteInfoText'");
  }

  /**
   * Sets every bound field to null so the holder no longer references the views of the released
   * layout.
   */
  @Override public void reset(T target) {
      target.userHead = null;
      target.timeText = null;
      target.agreeButton = null;
      target.refuseButton = null;
      target.dealStatus = null;
      target.inviteInfoText = null;
  }
}
