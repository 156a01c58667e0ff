/*
 * Finds the four views of a follow-notification row by id: the avatar, the content text, the time
 * text and the enclosing layout that takes row clicks. Each is cast to its holder field's type.
 * reset sets all four back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CareMessageAdapter$ViewHolder$$ViewInjector<T extends CareMessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.portraitImageview = finder.castView(finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'"), R.id.portrait_imageview, "field 'portraitImageview'");
    target.contentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
    target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
    target.systemMessLayout = finder.castView(finder.findRequiredView(source, R.id.system_mess_layout, "field 'systemMessLayout'"), R.id.system_mess_layout, "field 'systemMessLayout'");
  }

  /**
   * Clears every bound reference so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.portraitImageview = null;
    target.contentText = null;
    target.timeText = null;
    target.systemMessLayout = null;
  }
}
