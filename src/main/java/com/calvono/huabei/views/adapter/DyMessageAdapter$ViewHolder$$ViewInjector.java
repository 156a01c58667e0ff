/*
 * Fills the ten view fields of DyMessageAdapter.ViewHolder from an inflated row, and can clear
 * them again. ButterKnife.inject, called from the holder's constructor, finds this class by its
 * name and calls inject. inject looks up each view by id in the source and casts it to the field's
 * declared type. reset sets every field back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DyMessageAdapter$ViewHolder$$ViewInjector<T extends DyMessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a row layout that lacks any of these ids makes
   * injection fail instead of leaving a field null. The quoted field name only labels that
   * failure. The pairs can come in any order, since each assignment stands alone.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
    target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.liked_image, "field 'likedImage'");
    target.likedImage = finder.castView(view, R.id.liked_image, "field 'likedImage'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'");
    target.detailLayout = finder.castView(view, R.id.detail_layout, "field 'detailLayout'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.dynamic_image, "field 'dynamicImage'");
    target.dynamicImage = finder.castView(view, R.id.dynamic_image, "field 'dynamicImage'");
    view = finder.findRequiredView(source, R.id.video_image, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.video_image, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.dy_message_layout, "field 'dyMessageLayout'");
    target.dyMessageLayout = finder.castView(view, R.id.dy_message_layout, "field 'dyMessageLayout'");
    view = finder.findRequiredView(source, R.id.history_text, "field 'historyText'");
    target.historyText = finder.castView(view, R.id.history_text, "field 'historyText'");
  }

  /**
   * Drops all ten references, so the holder no longer points at the views of the row it was
   * injected from.
   */
  @Override public void reset(T target) {
    target.portraitImageview = null;
    target.userNameText = null;
    target.likedImage = null;
    target.commentText = null;
    target.detailLayout = null;
    target.timeText = null;
    target.dynamicImage = null;
    target.videoImage = null;
    target.dyMessageLayout = null;
    target.historyText = null;
  }
}
