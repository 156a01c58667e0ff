/*
 * Binds the views of one list item to the fields of DynamicRVAdapter.ViewHolder, and later clears
 * those bindings. inject looks up each view by resource id under the given source through the
 * ButterKnife finder, casts it to the field's declared type, and stores it on the holder. reset
 * sets the same 92 fields to null. Neither method keeps state of its own, since all state lives on
 * the holder. So inject must run before any of these fields are read, and after reset they stay
 * null until inject runs again.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Generic over T so one binder can fill any subclass of DynamicRVAdapter.ViewHolder, and it has no
 * fields, so one instance can serve many holders. It writes the holder's fields directly, so those
 * fields must stay reachable from this package and keep exactly these names, or this class no
 * longer compiles.
 */
public class DynamicRVAdapter$ViewHolder$$ViewInjector<T extends DynamicRVAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Performs 92 lookups in sequence, each pairing findRequiredView with castView.
     * findRequiredView fails with an error naming the field when the id is absent under source.
     * castView converts the found View to the type of the field being assigned. Every binding is
     * required, so a layout that omits any one of these ids cannot be bound at all, even if that
     * view would never be shown for a given item.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T holder, Object source) {
        // The quoted text only feeds error messages; if portrait_image were missing, for example,
        // the failure would cite field 'portraitImage'. Assignments run top to bottom, so a
        // failure at a later binding leaves earlier fields already set and later ones still unset.
        holder.portraitImage = finder.castView(finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'"), R.id.portrait_image, "field 'portraitImage'");
        holder.teacherImage = finder.castView(finder.findRequiredView(source, R.id.teacher_image, "field 'teacherImage'"), R.id.teacher_image, "field 'teacherImage'");
        holder.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
        holder.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        holder.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        holder.publishTimeText = finder.castView(finder.findRequiredView(source, R.id.publish_time_text, "field 'publishTimeText'"), R.id.publish_time_text, "field 'publishTimeText'");
        holder.clubNameText = finder.castView(finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'"), R.id.club_name_text, "field 'clubNameText'");
        holder.moreOptionImage = finder.castView(finder.findRequiredView(source, R.id.more_option_image, "field 'moreOptionImage'"), R.id.more_option_image, "field 'moreOptionImage'");
        // Containers such as topLayout are bound alongside their children. Each lookup searches
        // source by id rather than walking through a parent, so the order of these lines need not
        // follow the view tree.
        holder.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        holder.describeText = finder.castView(finder.findRequiredView(source, R.id.describe_text, "field 'describeText'"), R.id.describe_text, "field 'describeText'");
        holder.deleteHintText = finder.castView(finder.findRequiredView(source, R.id.delete_hint_text, "field 'deleteHintText'"), R.id.delete_hint_text, "field 'deleteHintText'");
        // repeat_user_name_text and repeat_des_text are separate ids from user_name_text and
        // describe_text, so each pair binds to different views and can be filled independently.
        holder.repeatUserNameText = finder.castView(finder.findRequiredView(source, R.id.repeat_user_name_text, "field 'repeatUserNameText'"), R.id.repeat_user_name_text, "field 'repeatUserNameText'");
        holder.repeatDesText = finder.castView(finder.findRequiredView(source, R.id.repeat_des_text, "field 'repeatDesText'"), R.id.repeat_des_text, "field 'repeatDesText'");
        holder.repeatTopLayout = finder.castView(finder.findRequiredView(source, R.id.repeat_top_layout, "field 'repeatTopLayout'"), R.id.repeat_top_layout, "field 'repeatTopLayout'");
        holder.imageOne = finder.castView(finder.findRequiredView(source, R.id.image_one, "field 'imageOne'"), R.id.image_one, "field 'imageOne'");
        holder.trailDetailText = finder.castView(finder.findRequiredView(source, R.id.trail_detail_text, "field 'trailDetailText'"), R.id.trail_detail_text, "field 'trailDetailText'");
        holder.trailLayout = finder.castView(finder.findRequiredView(source, R.id.trail_layout, "field 'trailLayout'"), R.id.trail_layout, "field 'trailLayout'");
        holder.articleImage = finder.castView(finder.findRequiredView(source, R.id.article_image, "field 'articleImage'"), R.id.article_image, "field 'articleImage'");
        holder.articleDetailText = finder.castView(finder.findRequiredView(source, R.id.article_detail_text, "field 'articleDetailText'"), R.id.article_detail_text, "field 'articleDetailText'");
        holder.articleLayout = finder.castView(finder.findRequiredView(source, R.id.article_layout, "field 'articleLayout'"), R.id.article_layout, "field 'articleLayout'");
        holder.videoImage = finder.castView(finder.findRequiredView(source, R.id.video_image, "field 'videoImage'"), R.id.video_image, "field 'videoImage'");
        holder.videoIconImage = finder.castView(finder.findRequiredView(source, R.id.video_icon_image, "field 'videoIconImage'"), R.id.video_icon_image, "field 'videoIconImage'");
        holder.videoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'"), R.id.video_layout, "field 'videoLayout'");
        holder.threeImage = finder.castView(finder.findRequiredView(source, R.id.three_image, "field 'threeImage'"), R.id.three_image, "field 'threeImage'");
        // Ids with numeric suffixes, such as one_image_4 and one_image_9, are distinct resources
        // looked up one by one. No view object is shared between them, and renaming one in the
        // layout requires changing the matching line here.
        holder.oneImage4 = finder.castView(finder.findRequiredView(source, R.id.one_image_4, "field 'oneImage4'"), R.id.one_image_4, "field 'oneImage4'");
        holder.twoImage4 = finder.castView(finder.findRequiredView(source, R.id.two_image_4, "field 'twoImage4'"), R.id.two_image_4, "field 'twoImage4'");
        holder.twoLayout = finder.castView(finder.findRequiredView(source, R.id.two_layout, "field 'twoLayout'"), R.id.two_layout, "field 'twoLayout'");
        holder.threeImage4 = finder.castView(finder.findRequiredView(source, R.id.three_image_4, "field 'threeImage4'"), R.id.three_image_4, "field 'threeImage4'");
        holder.fourImage4 = finder.castView(finder.findRequiredView(source, R.id.four_image_4, "field 'fourImage4'"), R.id.four_image_4, "field 'fourImage4'");
        holder.twoOtherLayout = finder.castView(finder.findRequiredView(source, R.id.two_other_layout, "field 'twoOtherLayout'"), R.id.two_other_layout, "field 'twoOtherLayout'");
        holder.sevenImage = finder.castView(finder.findRequiredView(source, R.id.seven_image, "field 'sevenImage'"), R.id.seven_image, "field 'sevenImage'");
        holder.oneImage6 = finder.castView(finder.findRequiredView(source, R.id.one_image_6, "field 'oneImage6'"), R.id.one_image_6, "field 'oneImage6'");
        holder.twoImage6 = finder.castView(finder.findRequiredView(source, R.id.two_image_6, "field 'twoImage6'"), R.id.two_image_6, "field 'twoImage6'");
        holder.threeImage6 = finder.castView(finder.findRequiredView(source, R.id.three_image_6, "field 'threeImage6'"), R.id.three_image_6, "field 'threeImage6'");
        holder.sixLayout = finder.castView(finder.findRequiredView(source, R.id.six_layout, "field 'sixLayout'"), R.id.six_layout, "field 'sixLayout'");
        holder.oneImage8 = finder.castView(finder.findRequiredView(source, R.id.one_image_8, "field 'oneImage8'"), R.id.one_image_8, "field 'oneImage8'");
        holder.twoImage8 = finder.castView(finder.findRequiredView(source, R.id.two_image_8, "field 'twoImage8'"), R.id.two_image_8, "field 'twoImage8'");
        holder.eightLayout = finder.castView(finder.findRequiredView(source, R.id.eight_layout, "field 'eightLayout'"), R.id.eight_layout, "field 'eightLayout'");
        holder.oneImage9 = finder.castView(finder.findRequiredView(source, R.id.one_image_9, "field 'oneImage9'"), R.id.one_image_9, "field 'oneImage9'");
        holder.twoImage9 = finder.castView(finder.findRequiredView(source, R.id.two_image_9, "field 'twoImage9'"), R.id.two_image_9, "field 'twoImage9'");
        holder.threeImage9 = finder.castView(finder.findRequiredView(source, R.id.three_image_9, "field 'threeImage9'"), R.id.three_image_9, "field 'threeImage9'");
        holder.nineLayout = finder.castView(finder.findRequiredView(source, R.id.nine_layout, "field 'nineLayout'"), R.id.nine_layout, "field 'nineLayout'");
        // fourImage9 through nineImage9 are bound after nineLayout rather than before it. Since
        // each lookup searches the whole source by id, this order has no effect on which view is
        // found.
        holder.fourImage9 = finder.castView(finder.findRequiredView(source, R.id.four_image_9, "field 'fourImage9'"), R.id.four_image_9, "field 'fourImage9'");
        holder.fiveImage9 = finder.castView(finder.findRequiredView(source, R.id.five_image_9, "field 'fiveImage9'"), R.id.five_image_9, "field 'fiveImage9'");
        holder.sixImage9 = finder.castView(finder.findRequiredView(source, R.id.six_image_9, "field 'sixImage9'"), R.id.six_image_9, "field 'sixImage9'");
        holder.sevenImage9 = finder.castView(finder.findRequiredView(source, R.id.seven_image_9, "field 'sevenImage9'"), R.id.seven_image_9, "field 'sevenImage9'");
        holder.eightImage9 = finder.castView(finder.findRequiredView(source, R.id.eight_image_9, "field 'eightImage9'"), R.id.eight_image_9, "field 'eightImage9'");
        holder.nineImage9 = finder.castView(finder.findRequiredView(source, R.id.nine_image_9, "field 'nineImage9'"), R.id.nine_image_9, "field 'nineImage9'");
        holder.nineOtherLayout = finder.castView(finder.findRequiredView(source, R.id.nine_other_layout, "field 'nineOtherLayout'"), R.id.nine_other_layout, "field 'nineOtherLayout'");
        holder.otherImageLayout = finder.castView(finder.findRequiredView(source, R.id.other_image_layout, "field 'otherImageLayout'"), R.id.other_image_layout, "field 'otherImageLayout'");
        holder.applyText = finder.castView(finder.findRequiredView(source, R.id.apply_text, "field 'applyText'"), R.id.apply_text, "field 'applyText'");
        holder.approveSuccess = finder.castView(finder.findRequiredView(source, R.id.approve_success, "field 'approveSuccess'"), R.id.approve_success, "field 'approveSuccess'");
        holder.successProgressText = finder.castView(finder.findRequiredView(source, R.id.success_progress_text, "field 'successProgressText'"), R.id.success_progress_text, "field 'successProgressText'");
        // successProgress, failureProgress and the agree and disagree progress views below are
        // cast to whatever types their fields declare. If a layout changes the widget class behind
        // one of these ids, the field type must change with it, or the cast fails when binding.
        holder.successProgress = finder.castView(finder.findRequiredView(source, R.id.success_progress, "field 'successProgress'"), R.id.success_progress, "field 'successProgress'");
        holder.failureProgress = finder.castView(finder.findRequiredView(source, R.id.failure_progress, "field 'failureProgress'"), R.id.failure_progress, "field 'failureProgress'");
        holder.oneUpgradeText = finder.castView(finder.findRequiredView(source, R.id.one_upgrade_text, "field 'oneUpgradeText'"), R.id.one_upgrade_text, "field 'oneUpgradeText'");
        holder.approveSuccessLayout = finder.castView(finder.findRequiredView(source, R.id.approve_success_layout, "field 'approveSuccessLayout'"), R.id.approve_success_layout, "field 'approveSuccessLayout'");
        holder.twoUpgradeText = finder.castView(finder.findRequiredView(source, R.id.two_upgrade_text, "field 'twoUpgradeText'"), R.id.two_upgrade_text, "field 'twoUpgradeText'");
        holder.gradeLayout = finder.castView(finder.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout'"), R.id.grade_layout, "field 'gradeLayout'");
        holder.agreeButton = finder.castView(finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton'"), R.id.agree_button, "field 'agreeButton'");
        holder.agreeProgressText = finder.castView(finder.findRequiredView(source, R.id.agree_progress_text, "field 'agreeProgressText'"), R.id.agree_progress_text, "field 'agreeProgressText'");
        holder.agreeProgress = finder.castView(finder.findRequiredView(source, R.id.agree_progress, "field 'agreeProgress'"), R.id.agree_progress, "field 'agreeProgress'");
        holder.oneProgressLayout = finder.castView(finder.findRequiredView(source, R.id.one_progress_layout, "field 'oneProgressLayout'"), R.id.one_progress_layout, "field 'oneProgressLayout'");
        holder.disagreeButton = finder.castView(finder.findRequiredView(source, R.id.disagree_button, "field 'disagreeButton'"), R.id.disagree_button, "field 'disagreeButton'");
        holder.disagreeProgressText = finder.castView(finder.findRequiredView(source, R.id.disagree_progress_text, "field 'disagreeProgressText'"), R.id.disagree_progress_text, "field 'disagreeProgressText'");
        holder.disagreeProgress = finder.castView(finder.findRequiredView(source, R.id.disagree_progress, "field 'disagreeProgress'"), R.id.disagree_progress, "field 'disagreeProgress'");
        holder.twoProgressLayout = finder.castView(finder.findRequiredView(source, R.id.two_progress_layout, "field 'twoProgressLayout'"), R.id.two_progress_layout, "field 'twoProgressLayout'");
        holder.teachText = finder.castView(finder.findRequiredView(source, R.id.teach_text, "field 'teachText'"), R.id.teach_text, "field 'teachText'");
        holder.approveLayout = finder.castView(finder.findRequiredView(source, R.id.approve_layout, "field 'approveLayout'"), R.id.approve_layout, "field 'approveLayout'");
        holder.agreeLayout = finder.castView(finder.findRequiredView(source, R.id.agree_layout, "field 'agreeLayout'"), R.id.agree_layout, "field 'agreeLayout'");
        // coverImage and matchCoverImage come from different ids, cover_image and
        // match_cover_Image, so they never resolve to the same view.
        holder.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
        holder.storyTitleText = finder.castView(finder.findRequiredView(source, R.id.story_title_text, "field 'storyTitleText'"), R.id.story_title_text, "field 'storyTitleText'");
        holder.stroyLocationText = finder.castView(finder.findRequiredView(source, R.id.stroy_location_text, "field 'stroyLocationText'"), R.id.stroy_location_text, "field 'stroyLocationText'");
        holder.storyLayout = finder.castView(finder.findRequiredView(source, R.id.story_layout, "field 'storyLayout'"), R.id.story_layout, "field 'storyLayout'");
        // The resource name is match_cover_Image with a capital I. R.id names are case sensitive,
        // so the layout must declare exactly this id for the lookup to succeed.
        holder.matchCoverImage = finder.castView(finder.findRequiredView(source, R.id.match_cover_Image, "field 'matchCoverImage'"), R.id.match_cover_Image, "field 'matchCoverImage'");
        holder.matchTypeText = finder.castView(finder.findRequiredView(source, R.id.match_type_text, "field 'matchTypeText'"), R.id.match_type_text, "field 'matchTypeText'");
        holder.matchTitleText = finder.castView(finder.findRequiredView(source, R.id.match_title_text, "field 'matchTitleText'"), R.id.match_title_text, "field 'matchTitleText'");
        holder.matchTimeText = finder.castView(finder.findRequiredView(source, R.id.match_time_text, "field 'matchTimeText'"), R.id.match_time_text, "field 'matchTimeText'");
        holder.matchLayout = finder.castView(finder.findRequiredView(source, R.id.match_layout, "field 'matchLayout'"), R.id.match_layout, "field 'matchLayout'");
        // viewTempHeight is stored as a plain View without castView, so any view class carrying
        // this id is accepted. The viewBottom binding below works the same way.
        holder.viewTempHeight = finder.findRequiredView(source, R.id.view_temp_height, "field 'viewTempHeight'");
        holder.locationText = finder.castView(finder.findRequiredView(source, R.id.location_text, "field 'locationText'"), R.id.location_text, "field 'locationText'");
        holder.remindText = finder.castView(finder.findRequiredView(source, R.id.remind_text, "field 'remindText'"), R.id.remind_text, "field 'remindText'");
        holder.repeatLayout = finder.castView(finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout'"), R.id.repeat_layout, "field 'repeatLayout'");
        holder.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        holder.likeButton = finder.castView(finder.findRequiredView(source, R.id.like_button, "field 'likeButton'"), R.id.like_button, "field 'likeButton'");
        holder.likeText = finder.castView(finder.findRequiredView(source, R.id.like_text, "field 'likeText'"), R.id.like_text, "field 'likeText'");
        holder.likeLayout = finder.castView(finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'"), R.id.like_layout, "field 'likeLayout'");
        holder.commentText = finder.castView(finder.findRequiredView(source, R.id.comment_text, "field 'commentText'"), R.id.comment_text, "field 'commentText'");
        holder.repeatText = finder.castView(finder.findRequiredView(source, R.id.repeat_text, "field 'repeatText'"), R.id.repeat_text, "field 'repeatText'");
        holder.tempBottomLayout = finder.castView(finder.findRequiredView(source, R.id.temp_bottom_layout, "field 'tempBottomLayout'"), R.id.temp_bottom_layout, "field 'tempBottomLayout'");
        // itemLayout is found by id like every other field. When source is a View, findViewById
        // also matches that view itself, so item_layout may be the root of the searched tree.
        holder.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
        // videoPlayer is the last binding, so every other field is already set by the time it
        // runs. A view of the wrong class under video_player fails at this point rather than
        // later, when the adapter first uses the player.
        holder.videoPlayer = finder.castView(finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'"), R.id.video_player, "field 'videoPlayer'");
    }

    /**
     * Undoes inject by nulling the same fields in the same order, so the holder no longer points
     * at the views. It does no lookups and cannot fail on a missing view, and on a holder that was
     * never injected it just writes nulls. After it runs, code that reads these fields without
     * calling inject again gets null and throws on use.
     */
    @Override
    public void reset(T holder) {
        // Each line mirrors exactly one binding in inject. A field added there without a matching
        // line here would keep its view after reset.
        holder.portraitImage = null;
        holder.teacherImage = null;
        holder.userNameText = null;
        holder.twoBoardText = null;
        holder.oneBoardText = null;
        holder.publishTimeText = null;
        holder.clubNameText = null;
        holder.moreOptionImage = null;
        holder.topLayout = null;
        holder.describeText = null;
        holder.deleteHintText = null;
        holder.repeatUserNameText = null;
        holder.repeatDesText = null;
        holder.repeatTopLayout = null;
        holder.imageOne = null;
        holder.trailDetailText = null;
        holder.trailLayout = null;
        holder.articleImage = null;
        holder.articleDetailText = null;
        holder.articleLayout = null;
        holder.videoImage = null;
        holder.videoIconImage = null;
        holder.videoLayout = null;
        holder.threeImage = null;
        holder.oneImage4 = null;
        holder.twoImage4 = null;
        holder.twoLayout = null;
        holder.threeImage4 = null;
        holder.fourImage4 = null;
        holder.twoOtherLayout = null;
        holder.sevenImage = null;
        holder.oneImage6 = null;
        holder.twoImage6 = null;
        holder.threeImage6 = null;
        holder.sixLayout = null;
        holder.oneImage8 = null;
        holder.twoImage8 = null;
        holder.eightLayout = null;
        holder.oneImage9 = null;
        holder.twoImage9 = null;
        holder.threeImage9 = null;
        holder.nineLayout = null;
        holder.fourImage9 = null;
        holder.fiveImage9 = null;
        holder.sixImage9 = null;
        holder.sevenImage9 = null;
        holder.eightImage9 = null;
        holder.nineImage9 = null;
        holder.nineOtherLayout = null;
        holder.otherImageLayout = null;
        holder.applyText = null;
        holder.approveSuccess = null;
        holder.successProgressText = null;
        holder.successProgress = null;
        holder.failureProgress = null;
        holder.oneUpgradeText = null;
        holder.approveSuccessLayout = null;
        holder.twoUpgradeText = null;
        holder.gradeLayout = null;
        holder.agreeButton = null;
        holder.agreeProgressText = null;
        holder.agreeProgress = null;
        holder.oneProgressLayout = null;
        holder.disagreeButton = null;
        holder.disagreeProgressText = null;
        holder.disagreeProgress = null;
        holder.twoProgressLayout = null;
        holder.teachText = null;
        holder.approveLayout = null;
        holder.agreeLayout = null;
        holder.coverImage = null;
        holder.storyTitleText = null;
        holder.stroyLocationText = null;
        holder.storyLayout = null;
        holder.matchCoverImage = null;
        holder.matchTypeText = null;
        holder.matchTitleText = null;
        holder.matchTimeText = null;
        holder.matchLayout = null;
        // Plain View fields such as viewTempHeight are cleared just like the cast ones, since
        // reset only assigns null and never checks types.
        holder.viewTempHeight = null;
        holder.locationText = null;
        holder.remindText = null;
        holder.repeatLayout = null;
        holder.viewBottom = null;
        holder.likeButton = null;
        holder.likeText = null;
        holder.likeLayout = null;
        holder.commentText = null;
        holder.repeatText = null;
        holder.tempBottomLayout = null;
        holder.itemLayout = null;
        // The last field cleared matches the last field bound in inject. The two lists must stay
        // in step whenever a field is added, removed or renamed on the holder.
        holder.videoPlayer = null;
    }
}
