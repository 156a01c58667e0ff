/*
 * Binds the five member-row views of MassUserAdapter's ViewHolder to the matching resource ids
 * under a layout root, and nulls them again on reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MassUserAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.MassUserAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails, naming the field, if an id is missing. castView then converts each
      // view to the field's declared type, so the layout must use compatible view classes for all
      // five ids.
      target.userHead = finder.castView(finder.findRequiredView(source, R.id.user_head, "field 'userHead'"), R.id.user_head, "field 'userHead'");
      target.userHeadCover = finder.castView(finder.findRequiredView(source, R.id.user_head_cover, "field 'userHeadCover'"), R.id.user_head_cover, "field 'userHeadCover'");
      target.userNickname = finder.castView(finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'"), R.id.user_nickname, "field 'userNickname'");
      target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
      target.initiatorImage = finder.castView(finder.findRequiredView(source, R.id.initiator_image, "field 'initiatorImage'"), R.id.initiator_image, "field 'initiatorImage'");
  }

  /**
   * Nulling the fields drops the holder's references to the released views.
   */
  @Override public void reset(T target) {
      target.userHead = null;
      target.userHeadCover = null;
      target.userNickname = null;
      target.rootLayout = null;
      target.initiatorImage = null;
  }
}
