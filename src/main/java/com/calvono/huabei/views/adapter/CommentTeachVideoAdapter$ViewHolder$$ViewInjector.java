/*
 * Binds the sixteen view fields of a CommentTeachVideoAdapter.ViewHolder from a comment row when
 * the holder's constructor calls ButterKnife.inject, and nulls them all in reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class CommentTeachVideoAdapter$ViewHolder$$ViewInjector<T extends CommentTeachVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one id in source and assigns it to the matching field.
    // findRequiredView throws if the row lacks that id and names the field from the quoted
    // description, so the row layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.content_one_text, "field 'contentOneText'");
    target.contentOneText = finder.castView(view, R.id.content_one_text, "field 'contentOneText'");
    view = finder.findRequiredView(source, R.id.time_one_text, "field 'timeOneText'");
    target.timeOneText = finder.castView(view, R.id.time_one_text, "field 'timeOneText'");
    // castView casts to the field's declared type, so a mismatched view fails here rather than
    // later. noStealLl and haveStealLl need LinearLayout views, and soundLayout and
    // commentItemLayout need RelativeLayout ones.
    view = finder.findRequiredView(source, R.id.no_steal_ll, "field 'noStealLl'");
    target.noStealLl = finder.castView(view, R.id.no_steal_ll, "field 'noStealLl'");
    view = finder.findRequiredView(source, R.id.content_two_text, "field 'contentTwoText'");
    target.contentTwoText = finder.castView(view, R.id.content_two_text, "field 'contentTwoText'");
    view = finder.findRequiredView(source, R.id.time_two_text, "field 'timeTwoText'");
    target.timeTwoText = finder.castView(view, R.id.time_two_text, "field 'timeTwoText'");
    view = finder.findRequiredView(source, R.id.sound_text, "field 'soundText'");
    target.soundText = finder.castView(view, R.id.sound_text, "field 'soundText'");
    view = finder.findRequiredView(source, R.id.no_sound_text, "field 'noSoundText'");
    target.noSoundText = finder.castView(view, R.id.no_sound_text, "field 'noSoundText'");
    view = finder.findRequiredView(source, R.id.sound_image, "field 'soundImage'");
    target.soundImage = finder.castView(view, R.id.sound_image, "field 'soundImage'");
    view = finder.findRequiredView(source, R.id.sound_player_image, "field 'soundPlayerImage'");
    target.soundPlayerImage = finder.castView(view, R.id.sound_player_image, "field 'soundPlayerImage'");
    // shareImage and deleteImage are declared as ImageButton, so these two ids must be ImageButton
    // views in the layout.
    view = finder.findRequiredView(source, R.id.share_image, "field 'shareImage'");
    target.shareImage = finder.castView(view, R.id.share_image, "field 'shareImage'");
    view = finder.findRequiredView(source, R.id.delete_image, "field 'deleteImage'");
    target.deleteImage = finder.castView(view, R.id.delete_image, "field 'deleteImage'");
    view = finder.findRequiredView(source, R.id.sound_layout, "field 'soundLayout'");
    target.soundLayout = finder.castView(view, R.id.sound_layout, "field 'soundLayout'");
    view = finder.findRequiredView(source, R.id.text_text, "field 'textText'");
    target.textText = finder.castView(view, R.id.text_text, "field 'textText'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.have_steal_ll, "field 'haveStealLl'");
    target.haveStealLl = finder.castView(view, R.id.have_steal_ll, "field 'haveStealLl'");
    // commentItemLayout is the view getView records per position, tints as the highlight and uses
    // as the tap target for audio.
    view = finder.findRequiredView(source, R.id.comment_item_layout, "field 'commentItemLayout'");
    target.commentItemLayout = finder.castView(view, R.id.comment_item_layout, "field 'commentItemLayout'");
  }

  /**
   * Clears every reference set by inject, leaving the holder without views until it is injected
   * again.
   */
  @Override public void reset(T target) {
    target.contentOneText = null;
    target.timeOneText = null;
    target.noStealLl = null;
    target.contentTwoText = null;
    target.timeTwoText = null;
    target.soundText = null;
    target.noSoundText = null;
    target.soundImage = null;
    target.soundPlayerImage = null;
    target.shareImage = null;
    target.deleteImage = null;
    target.soundLayout = null;
    target.textText = null;
    target.commentText = null;
    target.haveStealLl = null;
    target.commentItemLayout = null;
  }
}
