/*
 * Binds every view field of a SnowCommentDetailActivity (or a subclass, through the type bound on
 * T) to its view in the layout, and later clears those fields. inject looks each id up in source
 * with findRequiredView, which fails instead of returning null when the id is absent. It then
 * casts the view to the field's declared type with castView. reset sets the same fields back to
 * null so the activity no longer holds its views. The activity calls ButterKnife.inject after
 * setContentView, because the ids only exist once the layout is set, and calls ButterKnife.reset
 * in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound lets one injector serve the activity and any subclass, since every field it
 * writes is declared on SnowCommentDetailActivity and reachable here because both share a package.
 */
public class SnowCommentDetailActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SnowCommentDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order and each assignment happens as soon as its view is found, so if a
   * later id is missing, the fields before it are already set when the failure surfaces. The
   * quoted string names the field in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair follows the same pattern: find the view by id in source, then cast it to the
    // target field's type, so a layout view of the wrong class fails at the cast rather than later
    // at use.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.teacher_image, "field 'teacherImage'");
    target.teacherImage = finder.castView(view, R.id.teacher_image, "field 'teacherImage'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.publish_time_text, "field 'publishTimeText'");
    target.publishTimeText = finder.castView(view, R.id.publish_time_text, "field 'publishTimeText'");
    view = finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'");
    target.clubNameText = finder.castView(view, R.id.club_name_text, "field 'clubNameText'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.comment_pic_gridview, "field 'commentPicGridview'");
    target.commentPicGridview = finder.castView(view, R.id.comment_pic_gridview, "field 'commentPicGridview'");
    view = finder.findRequiredView(source, R.id.text_one, "field 'textOne'");
    target.textOne = finder.castView(view, R.id.text_one, "field 'textOne'");
    view = finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'");
    target.commentGrid = finder.castView(view, R.id.comment_grid, "field 'commentGrid'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.click_like_text, "field 'clickLikeText'");
    target.clickLikeText = finder.castView(view, R.id.click_like_text, "field 'clickLikeText'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.likeLayout = finder.castView(view, R.id.like_layout, "field 'likeLayout'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    // viewOne is declared as a plain View, so the found view is assigned directly with no cast
    // step; viewTwo below is handled the same way.
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.like_count_text_2, "field 'likeCountText2'");
    target.likeCountText2 = finder.castView(view, R.id.like_count_text_2, "field 'likeCountText2'");
    view = finder.findRequiredView(source, R.id.like_gridview, "field 'likeGridview'");
    target.likeGridview = finder.castView(view, R.id.like_gridview, "field 'likeGridview'");
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.refresh_scroll, "field 'refreshScroll'");
    target.refreshScroll = finder.castView(view, R.id.refresh_scroll, "field 'refreshScroll'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'commentButton'");
    target.commentButton = finder.castView(view, R.id.comment_button, "field 'commentButton'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.articleReplyBox, "field 'articleReplyBox'");
    target.articleReplyBox = finder.castView(view, R.id.articleReplyBox, "field 'articleReplyBox'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulls exactly the fields that inject assigns, one for one, so after reset any late callback
   * that touches a view must check for null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.portraitImage = null;
    target.teacherImage = null;
    target.userNameText = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.publishTimeText = null;
    target.clubNameText = null;
    target.contentText = null;
    target.commentPicGridview = null;
    target.textOne = null;
    target.commentGrid = null;
    target.commentText = null;
    target.likeButton = null;
    target.clickLikeText = null;
    target.likeLayout = null;
    target.rlOne = null;
    target.viewOne = null;
    target.likeCountText2 = null;
    target.likeGridview = null;
    target.viewTwo = null;
    target.commentList = null;
    target.refreshScroll = null;
    target.commentButton = null;
    target.commentEdit = null;
    target.articleReplyBox = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
