/*
 * Binds DynamicAdapter's view holder to the child views of an inflated layout, and later clears
 * those bindings. The inject method searches a source object for ninety-six resource ids, one
 * after another, casts each found view to the type of the matching holder field and stores it
 * there. The reset method sets those same ninety-six fields back to null. The two methods keep no
 * state of their own and touch only the target holder's fields, so inject must run before any code
 * reads those fields, and reading them after reset yields null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The bound on T lets one injector fill a DynamicAdapter.ViewHolder or any subclass of it.
 * Implementing ButterKnife.Injector lets ButterKnife's inject and reset entry points dispatch to
 * this class through that interface.
 */
public class DynamicAdapter$ViewHolder$$ViewInjector<T extends DynamicAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The finder hides what kind of object source is, so this body works for whatever kind of source
   * the finder was built for. Lookups run strictly in the written order and each one is required.
   * If an id is absent from source, findRequiredView throws and the method stops there, so fields
   * before it are assigned and fields after it are untouched. A caller that catches that exception
   * therefore holds a half-filled holder.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. It only carries the found view from
    // findRequiredView to castView for the next field and means nothing once the method returns.
    View view;
    // The third argument is human-readable text used only in the exception message when the id
    // cannot be found under source. It does not change which view is returned, so renaming the
    // field without updating this text keeps working code but gives a misleading error.
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    // castView casts the found view to the declared type of portraitImage, which is inferred from
    // the assignment. If the layout puts a view of another class under this id, it throws with the
    // same id and description rather than a bare ClassCastException. That way the mismatch shows
    // up when the holder is bound rather than at first use.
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
    view = finder.findRequiredView(source, R.id.more_option_image, "field 'moreOptionImage'");
    target.moreOptionImage = finder.castView(view, R.id.more_option_image, "field 'moreOptionImage'");
    // Layout containers such as topLayout go through the same required lookup as the text and
    // image fields. A layout lacking any one of these ids therefore fails to bind, even if no code
    // that uses the holder ever reads that container.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.describe_text, "field 'describeText'");
    target.describeText = finder.castView(view, R.id.describe_text, "field 'describeText'");
    view = finder.findRequiredView(source, R.id.delete_hint_text, "field 'deleteHintText'");
    target.deleteHintText = finder.castView(view, R.id.delete_hint_text, "field 'deleteHintText'");
    view = finder.findRequiredView(source, R.id.repeat_user_name_text, "field 'repeatUserNameText'");
    target.repeatUserNameText = finder.castView(view, R.id.repeat_user_name_text, "field 'repeatUserNameText'");
    view = finder.findRequiredView(source, R.id.repeat_des_text, "field 'repeatDesText'");
    target.repeatDesText = finder.castView(view, R.id.repeat_des_text, "field 'repeatDesText'");
    view = finder.findRequiredView(source, R.id.repeat_top_layout, "field 'repeatTopLayout'");
    target.repeatTopLayout = finder.castView(view, R.id.repeat_top_layout, "field 'repeatTopLayout'");
    view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne'");
    target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");
    view = finder.findRequiredView(source, R.id.trail_detail_text, "field 'trailDetailText'");
    target.trailDetailText = finder.castView(view, R.id.trail_detail_text, "field 'trailDetailText'");
    view = finder.findRequiredView(source, R.id.trail_layout, "field 'trailLayout'");
    target.trailLayout = finder.castView(view, R.id.trail_layout, "field 'trailLayout'");
    view = finder.findRequiredView(source, R.id.article_image, "field 'articleImage'");
    target.articleImage = finder.castView(view, R.id.article_image, "field 'articleImage'");
    view = finder.findRequiredView(source, R.id.article_detail_text, "field 'articleDetailText'");
    target.articleDetailText = finder.castView(view, R.id.article_detail_text, "field 'articleDetailText'");
    view = finder.findRequiredView(source, R.id.article_layout, "field 'articleLayout'");
    target.articleLayout = finder.castView(view, R.id.article_layout, "field 'articleLayout'");
    view = finder.findRequiredView(source, R.id.video_image, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.video_image, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.video_icon_image, "field 'videoIconImage'");
    target.videoIconImage = finder.castView(view, R.id.video_icon_image, "field 'videoIconImage'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.three_image, "field 'threeImage'");
    target.threeImage = finder.castView(view, R.id.three_image, "field 'threeImage'");
    // From here the holder collects fields in groups whose names end in 4, 6, 8 and 9, interleaved
    // with their own layout containers. Each member is an independent required lookup, so the ids
    // of every group must be present in the same layout at the same time.
    view = finder.findRequiredView(source, R.id.one_image_4, "field 'oneImage4'");
    target.oneImage4 = finder.castView(view, R.id.one_image_4, "field 'oneImage4'");
    view = finder.findRequiredView(source, R.id.two_image_4, "field 'twoImage4'");
    target.twoImage4 = finder.castView(view, R.id.two_image_4, "field 'twoImage4'");
    view = finder.findRequiredView(source, R.id.two_layout, "field 'twoLayout'");
    target.twoLayout = finder.castView(view, R.id.two_layout, "field 'twoLayout'");
    view = finder.findRequiredView(source, R.id.three_image_4, "field 'threeImage4'");
    target.threeImage4 = finder.castView(view, R.id.three_image_4, "field 'threeImage4'");
    view = finder.findRequiredView(source, R.id.four_image_4, "field 'fourImage4'");
    target.fourImage4 = finder.castView(view, R.id.four_image_4, "field 'fourImage4'");
    view = finder.findRequiredView(source, R.id.two_other_layout, "field 'twoOtherLayout'");
    target.twoOtherLayout = finder.castView(view, R.id.two_other_layout, "field 'twoOtherLayout'");
    view = finder.findRequiredView(source, R.id.seven_image, "field 'sevenImage'");
    target.sevenImage = finder.castView(view, R.id.seven_image, "field 'sevenImage'");
    view = finder.findRequiredView(source, R.id.one_image_6, "field 'oneImage6'");
    target.oneImage6 = finder.castView(view, R.id.one_image_6, "field 'oneImage6'");
    view = finder.findRequiredView(source, R.id.two_image_6, "field 'twoImage6'");
    target.twoImage6 = finder.castView(view, R.id.two_image_6, "field 'twoImage6'");
    view = finder.findRequiredView(source, R.id.three_image_6, "field 'threeImage6'");
    target.threeImage6 = finder.castView(view, R.id.three_image_6, "field 'threeImage6'");
    view = finder.findRequiredView(source, R.id.six_layout, "field 'sixLayout'");
    target.sixLayout = finder.castView(view, R.id.six_layout, "field 'sixLayout'");
    view = finder.findRequiredView(source, R.id.one_image_8, "field 'oneImage8'");
    target.oneImage8 = finder.castView(view, R.id.one_image_8, "field 'oneImage8'");
    view = finder.findRequiredView(source, R.id.two_image_8, "field 'twoImage8'");
    target.twoImage8 = finder.castView(view, R.id.two_image_8, "field 'twoImage8'");
    view = finder.findRequiredView(source, R.id.eight_layout, "field 'eightLayout'");
    target.eightLayout = finder.castView(view, R.id.eight_layout, "field 'eightLayout'");
    // The fields suffixed 9 are nine separate lookups, oneImage9 through nineImage9. nineLayout is
    // bound between the third and fourth, and nineOtherLayout after the ninth. This order has no
    // effect on which view each field receives; it only decides which missing id is reported
    // first.
    view = finder.findRequiredView(source, R.id.one_image_9, "field 'oneImage9'");
    target.oneImage9 = finder.castView(view, R.id.one_image_9, "field 'oneImage9'");
    view = finder.findRequiredView(source, R.id.two_image_9, "field 'twoImage9'");
    target.twoImage9 = finder.castView(view, R.id.two_image_9, "field 'twoImage9'");
    view = finder.findRequiredView(source, R.id.three_image_9, "field 'threeImage9'");
    target.threeImage9 = finder.castView(view, R.id.three_image_9, "field 'threeImage9'");
    view = finder.findRequiredView(source, R.id.nine_layout, "field 'nineLayout'");
    target.nineLayout = finder.castView(view, R.id.nine_layout, "field 'nineLayout'");
    view = finder.findRequiredView(source, R.id.four_image_9, "field 'fourImage9'");
    target.fourImage9 = finder.castView(view, R.id.four_image_9, "field 'fourImage9'");
    view = finder.findRequiredView(source, R.id.five_image_9, "field 'fiveImage9'");
    target.fiveImage9 = finder.castView(view, R.id.five_image_9, "field 'fiveImage9'");
    view = finder.findRequiredView(source, R.id.six_image_9, "field 'sixImage9'");
    target.sixImage9 = finder.castView(view, R.id.six_image_9, "field 'sixImage9'");
    view = finder.findRequiredView(source, R.id.seven_image_9, "field 'sevenImage9'");
    target.sevenImage9 = finder.castView(view, R.id.seven_image_9, "field 'sevenImage9'");
    view = finder.findRequiredView(source, R.id.eight_image_9, "field 'eightImage9'");
    target.eightImage9 = finder.castView(view, R.id.eight_image_9, "field 'eightImage9'");
    view = finder.findRequiredView(source, R.id.nine_image_9, "field 'nineImage9'");
    target.nineImage9 = finder.castView(view, R.id.nine_image_9, "field 'nineImage9'");
    view = finder.findRequiredView(source, R.id.nine_other_layout, "field 'nineOtherLayout'");
    target.nineOtherLayout = finder.castView(view, R.id.nine_other_layout, "field 'nineOtherLayout'");
    view = finder.findRequiredView(source, R.id.other_image_layout, "field 'otherImageLayout'");
    target.otherImageLayout = finder.castView(view, R.id.other_image_layout, "field 'otherImageLayout'");
    view = finder.findRequiredView(source, R.id.apply_text, "field 'applyText'");
    target.applyText = finder.castView(view, R.id.apply_text, "field 'applyText'");
    view = finder.findRequiredView(source, R.id.approve_success, "field 'approveSuccess'");
    target.approveSuccess = finder.castView(view, R.id.approve_success, "field 'approveSuccess'");
    view = finder.findRequiredView(source, R.id.success_progress_text, "field 'successProgressText'");
    target.successProgressText = finder.castView(view, R.id.success_progress_text, "field 'successProgressText'");
    view = finder.findRequiredView(source, R.id.success_progress, "field 'successProgress'");
    target.successProgress = finder.castView(view, R.id.success_progress, "field 'successProgress'");
    view = finder.findRequiredView(source, R.id.failure_progress, "field 'failureProgress'");
    target.failureProgress = finder.castView(view, R.id.failure_progress, "field 'failureProgress'");
    view = finder.findRequiredView(source, R.id.one_upgrade_text, "field 'oneUpgradeText'");
    target.oneUpgradeText = finder.castView(view, R.id.one_upgrade_text, "field 'oneUpgradeText'");
    view = finder.findRequiredView(source, R.id.approve_success_layout, "field 'approveSuccessLayout'");
    target.approveSuccessLayout = finder.castView(view, R.id.approve_success_layout, "field 'approveSuccessLayout'");
    view = finder.findRequiredView(source, R.id.two_upgrade_text, "field 'twoUpgradeText'");
    target.twoUpgradeText = finder.castView(view, R.id.two_upgrade_text, "field 'twoUpgradeText'");
    view = finder.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout'");
    target.gradeLayout = finder.castView(view, R.id.grade_layout, "field 'gradeLayout'");
    // agreeButton and disagreeButton, with their progress texts, progress views and layouts, are
    // looked up the same way as plain views. No click listener is attached anywhere in this class,
    // so any listeners must be set by the code that uses the holder.
    view = finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton'");
    target.agreeButton = finder.castView(view, R.id.agree_button, "field 'agreeButton'");
    view = finder.findRequiredView(source, R.id.agree_progress_text, "field 'agreeProgressText'");
    target.agreeProgressText = finder.castView(view, R.id.agree_progress_text, "field 'agreeProgressText'");
    view = finder.findRequiredView(source, R.id.agree_progress, "field 'agreeProgress'");
    target.agreeProgress = finder.castView(view, R.id.agree_progress, "field 'agreeProgress'");
    view = finder.findRequiredView(source, R.id.one_progress_layout, "field 'oneProgressLayout'");
    target.oneProgressLayout = finder.castView(view, R.id.one_progress_layout, "field 'oneProgressLayout'");
    view = finder.findRequiredView(source, R.id.disagree_button, "field 'disagreeButton'");
    target.disagreeButton = finder.castView(view, R.id.disagree_button, "field 'disagreeButton'");
    view = finder.findRequiredView(source, R.id.disagree_progress_text, "field 'disagreeProgressText'");
    target.disagreeProgressText = finder.castView(view, R.id.disagree_progress_text, "field 'disagreeProgressText'");
    view = finder.findRequiredView(source, R.id.disagree_progress, "field 'disagreeProgress'");
    target.disagreeProgress = finder.castView(view, R.id.disagree_progress, "field 'disagreeProgress'");
    view = finder.findRequiredView(source, R.id.two_progress_layout, "field 'twoProgressLayout'");
    target.twoProgressLayout = finder.castView(view, R.id.two_progress_layout, "field 'twoProgressLayout'");
    view = finder.findRequiredView(source, R.id.teach_text, "field 'teachText'");
    target.teachText = finder.castView(view, R.id.teach_text, "field 'teachText'");
    view = finder.findRequiredView(source, R.id.approve_layout, "field 'approveLayout'");
    target.approveLayout = finder.castView(view, R.id.approve_layout, "field 'approveLayout'");
    view = finder.findRequiredView(source, R.id.agree_layout, "field 'agreeLayout'");
    target.agreeLayout = finder.castView(view, R.id.agree_layout, "field 'agreeLayout'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.story_title_text, "field 'storyTitleText'");
    target.storyTitleText = finder.castView(view, R.id.story_title_text, "field 'storyTitleText'");
    // Resource ids are matched exactly, so stroy_location_text must be spelled the same way in the
    // layout file. Renaming it on one side only makes this lookup throw.
    view = finder.findRequiredView(source, R.id.stroy_location_text, "field 'stroyLocationText'");
    target.stroyLocationText = finder.castView(view, R.id.stroy_location_text, "field 'stroyLocationText'");
    view = finder.findRequiredView(source, R.id.story_layout, "field 'storyLayout'");
    target.storyLayout = finder.castView(view, R.id.story_layout, "field 'storyLayout'");
    // R.id field names keep the exact case of the id declared in the layout. This reference, with
    // its uppercase letter, must match that declaration character for character.
    view = finder.findRequiredView(source, R.id.match_cover_Image, "field 'matchCoverImage'");
    target.matchCoverImage = finder.castView(view, R.id.match_cover_Image, "field 'matchCoverImage'");
    view = finder.findRequiredView(source, R.id.match_type_text, "field 'matchTypeText'");
    target.matchTypeText = finder.castView(view, R.id.match_type_text, "field 'matchTypeText'");
    view = finder.findRequiredView(source, R.id.match_title_text, "field 'matchTitleText'");
    target.matchTitleText = finder.castView(view, R.id.match_title_text, "field 'matchTitleText'");
    view = finder.findRequiredView(source, R.id.match_time_text, "field 'matchTimeText'");
    target.matchTimeText = finder.castView(view, R.id.match_time_text, "field 'matchTimeText'");
    view = finder.findRequiredView(source, R.id.match_layout, "field 'matchLayout'");
    target.matchLayout = finder.castView(view, R.id.match_layout, "field 'matchLayout'");
    // viewTempHeight receives the found View directly, without castView. The compiler accepts that
    // only because the field is declared as View or a supertype, so any view class under this id
    // binds without a type check.
    view = finder.findRequiredView(source, R.id.view_temp_height, "field 'viewTempHeight'");
    target.viewTempHeight = view;
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.remind_text, "field 'remindText'");
    target.remindText = finder.castView(view, R.id.remind_text, "field 'remindText'");
    view = finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout'");
    target.repeatLayout = finder.castView(view, R.id.repeat_layout, "field 'repeatLayout'");
    // viewBottom is assigned uncast in the same way. Only its presence under source is checked,
    // never its class.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.like_text, "field 'likeText'");
    target.likeText = finder.castView(view, R.id.like_text, "field 'likeText'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.likeLayout = finder.castView(view, R.id.like_layout, "field 'likeLayout'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.repeat_text, "field 'repeatText'");
    target.repeatText = finder.castView(view, R.id.repeat_text, "field 'repeatText'");
    view = finder.findRequiredView(source, R.id.temp_bottom_layout, "field 'tempBottomLayout'");
    target.tempBottomLayout = finder.castView(view, R.id.temp_bottom_layout, "field 'tempBottomLayout'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
    // These video fields come last in the sequence, so a missing video id is reported only after
    // every earlier id has resolved. Because a thrown lookup leaves earlier fields set, a failure
    // here still leaves nearly the whole holder populated.
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.exo_progress_other, "field 'exoProgressOther'");
    target.exoProgressOther = finder.castView(view, R.id.exo_progress_other, "field 'exoProgressOther'");
    view = finder.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout'");
    target.videoCoverLayout = finder.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'");
    view = finder.findRequiredView(source, R.id.video_player_layout, "field 'videoPlayerLayout'");
    target.videoPlayerLayout = finder.castView(view, R.id.video_player_layout, "field 'videoPlayerLayout'");
    // videoProgressBar is the final lookup. Once it succeeds, all ninety-six fields hold views
    // found under source, and none is null, because findRequiredView throws rather than returning
    // null.
    view = finder.findRequiredView(source, R.id.video_progress_bar, "field 'videoProgressBar'");
    target.videoProgressBar = finder.castView(view, R.id.video_progress_bar, "field 'videoProgressBar'");
  }

  /**
   * Undoes inject by clearing the same ninety-six fields in the same order, so the holder no
   * longer keeps references to those views. Any field added to inject must be added here too, or
   * it keeps its view after reset. reset never reads the fields, so running it on a holder that
   * was never injected, or was already reset, gives the same result: all of them null.
   */
  @Override public void reset(T target) {
    // After this, code that still reads a holder field gets null and fails with a
    // NullPointerException on first use, instead of acting on the old view.
    target.portraitImage = null;
    target.teacherImage = null;
    target.userNameText = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.publishTimeText = null;
    target.clubNameText = null;
    target.moreOptionImage = null;
    target.topLayout = null;
    target.describeText = null;
    target.deleteHintText = null;
    target.repeatUserNameText = null;
    target.repeatDesText = null;
    target.repeatTopLayout = null;
    target.imageOne = null;
    target.trailDetailText = null;
    target.trailLayout = null;
    target.articleImage = null;
    target.articleDetailText = null;
    target.articleLayout = null;
    target.videoImage = null;
    target.videoIconImage = null;
    target.videoLayout = null;
    target.threeImage = null;
    target.oneImage4 = null;
    target.twoImage4 = null;
    target.twoLayout = null;
    target.threeImage4 = null;
    target.fourImage4 = null;
    target.twoOtherLayout = null;
    target.sevenImage = null;
    target.oneImage6 = null;
    target.twoImage6 = null;
    target.threeImage6 = null;
    target.sixLayout = null;
    target.oneImage8 = null;
    target.twoImage8 = null;
    target.eightLayout = null;
    target.oneImage9 = null;
    target.twoImage9 = null;
    target.threeImage9 = null;
    target.nineLayout = null;
    target.fourImage9 = null;
    target.fiveImage9 = null;
    target.sixImage9 = null;
    target.sevenImage9 = null;
    target.eightImage9 = null;
    target.nineImage9 = null;
    target.nineOtherLayout = null;
    target.otherImageLayout = null;
    target.applyText = null;
    target.approveSuccess = null;
    target.successProgressText = null;
    target.successProgress = null;
    target.failureProgress = null;
    target.oneUpgradeText = null;
    target.approveSuccessLayout = null;
    target.twoUpgradeText = null;
    target.gradeLayout = null;
    target.agreeButton = null;
    target.agreeProgressText = null;
    target.agreeProgress = null;
    target.oneProgressLayout = null;
    target.disagreeButton = null;
    target.disagreeProgressText = null;
    target.disagreeProgress = null;
    target.twoProgressLayout = null;
    target.teachText = null;
    target.approveLayout = null;
    target.agreeLayout = null;
    target.coverImage = null;
    target.storyTitleText = null;
    target.stroyLocationText = null;
    target.storyLayout = null;
    target.matchCoverImage = null;
    target.matchTypeText = null;
    target.matchTitleText = null;
    target.matchTimeText = null;
    target.matchLayout = null;
    // viewTempHeight and viewBottom were bound without a cast in inject, but they are cleared here
    // like every other field.
    target.viewTempHeight = null;
    target.locationText = null;
    target.remindText = null;
    target.repeatLayout = null;
    target.viewBottom = null;
    target.likeButton = null;
    target.likeText = null;
    target.likeLayout = null;
    target.commentText = null;
    target.repeatText = null;
    target.tempBottomLayout = null;
    target.itemLayout = null;
    target.videoPlayer = null;
    target.exoProgressOther = null;
    target.videoCoverLayout = null;
    target.videoPlayerLayout = null;
    // Clearing ends with videoProgressBar, matching the last lookup in inject. Keeping both lists
    // in the same order makes it easy to check that each bound field is also cleared.
    target.videoProgressBar = null;
  }
}
