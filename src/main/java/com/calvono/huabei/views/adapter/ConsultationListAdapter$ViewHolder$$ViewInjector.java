/*
 * Connects ConsultationListAdapter.ViewHolder to the views of the row it wraps.
 * ButterKnife.inject, called in that holder's constructor, reaches inject here. inject looks up
 * each of the 24 view ids under the row and stores the cast result in the holder field of the same
 * name, and reset sets exactly those 24 fields back to null. The two methods must list the same
 * fields, so a view added to the holder needs both a lookup pair in inject and a null assignment
 * in reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * T is bounded by ViewHolder, so every field assigned below is reached directly on target; those
 * fields are package-private in the holder, and this class can write them because it shares the
 * holder's package.
 */
public class ConsultationListAdapter$ViewHolder$$ViewInjector<T extends ConsultationListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row view handed to ButterKnife.inject, and finder searches inside it. Each pair
   * first demands the id, failing with an error that carries the quoted field description if the
   * layout lacks it. It then casts the view to the type of the field it is assigned to, so a
   * removed id or a changed widget class fails at holder creation instead of during binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view only lives there until it is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'");
    target.videoCoverImage = finder.castView(view, R.id.video_cover_image, "field 'videoCoverImage'");
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.contrast_button, "field 'contrastButton'");
    target.contrastButton = finder.castView(view, R.id.contrast_button, "field 'contrastButton'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'");
    target.logoNameText = finder.castView(view, R.id.logo_name_text, "field 'logoNameText'");
    view = finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'");
    target.teacherNameText = finder.castView(view, R.id.teacher_name_text, "field 'teacherNameText'");
    // castView takes its target type from the assignment, so the two container fields,
    // teacherNameLayout and teachLayout, come out as LinearLayout and RelativeLayout without
    // explicit casts.
    view = finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'");
    target.teacherNameLayout = finder.castView(view, R.id.teacher_name_layout, "field 'teacherNameLayout'");
    view = finder.findRequiredView(source, R.id.comment_name_text, "field 'commentNameText'");
    target.commentNameText = finder.castView(view, R.id.comment_name_text, "field 'commentNameText'");
    view = finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'");
    target.commentGrid = finder.castView(view, R.id.comment_grid, "field 'commentGrid'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.no_comment_text, "field 'noCommentText'");
    target.noCommentText = finder.castView(view, R.id.no_comment_text, "field 'noCommentText'");
    view = finder.findRequiredView(source, R.id.last_time_text, "field 'lastTimeText'");
    target.lastTimeText = finder.castView(view, R.id.last_time_text, "field 'lastTimeText'");
    view = finder.findRequiredView(source, R.id.steal_count_text, "field 'stealCountText'");
    target.stealCountText = finder.castView(view, R.id.steal_count_text, "field 'stealCountText'");
    view = finder.findRequiredView(source, R.id.cancel_teach_button, "field 'cancelTeachButton'");
    target.cancelTeachButton = finder.castView(view, R.id.cancel_teach_button, "field 'cancelTeachButton'");
    view = finder.findRequiredView(source, R.id.out_time_text, "field 'outTimeText'");
    target.outTimeText = finder.castView(view, R.id.out_time_text, "field 'outTimeText'");
    view = finder.findRequiredView(source, R.id.ski_style_button, "field 'skiStyleButton'");
    target.skiStyleButton = finder.castView(view, R.id.ski_style_button, "field 'skiStyleButton'");
    view = finder.findRequiredView(source, R.id.teach_layout, "field 'teachLayout'");
    target.teachLayout = finder.castView(view, R.id.teach_layout, "field 'teachLayout'");
  }

  /**
   * Clears the same 24 fields inject fills, dropping the holder's references to the row's views;
   * on a holder never injected the fields are already null, so nothing changes.
   */
  @Override public void reset(T target) {
    target.videoCoverImage = null;
    target.portraitImage = null;
    target.nameText = null;
    target.sexImage = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.shareButton = null;
    target.contrastButton = null;
    target.startTimeText = null;
    target.descText = null;
    target.logoImage = null;
    target.logoNameText = null;
    target.teacherNameText = null;
    target.teacherNameLayout = null;
    target.commentNameText = null;
    target.commentGrid = null;
    target.commentLayout = null;
    target.noCommentText = null;
    target.lastTimeText = null;
    target.stealCountText = null;
    target.cancelTeachButton = null;
    target.outTimeText = null;
    target.skiStyleButton = null;
    target.teachLayout = null;
  }
}
