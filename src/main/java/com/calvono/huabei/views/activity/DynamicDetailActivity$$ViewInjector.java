/*
 * Binds the view fields of a DynamicDetailActivity to views found by resource id, and later clears
 * them. inject works through a fixed list of ids in order. For each id it asks the ButterKnife
 * finder to look the view up in source, casts it to the type of the receiving field and stores it
 * on target. reset sets those same fields back to null. Neither method keeps state of its own; all
 * state lives in the target's fields. So inject may run only once the layout holding these ids
 * exists, and reset belongs after the target has stopped using its views.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type parameter lets one injector serve DynamicDetailActivity or any subclass of it. Every
 * field is written directly as target.name, so each one must be visible from this package; this
 * class can reach them because it shares the activity's package. Renaming or making one of those
 * fields private breaks compilation here, not at runtime.
 */
public class DynamicDetailActivity$$ViewInjector<T extends DynamicDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * inject hands source unchanged to the finder, which decides how to search it; this method
     * never inspects source itself. The layout holding every id below must already be attached to
     * source before the call. Otherwise the very first lookup fails and the method throws before
     * any later field is assigned.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Worked case: findRequiredView looks up R.id.left_back_button in source, and castView
        // then converts the result to the declared type of leftBackButton, inferred from the
        // assignment. If no view has that id, the lookup throws naming 'leftBackButton'. If the
        // view exists but is of another class, castView throws with the same name in its message.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        // Assignments run strictly one after another. If a lookup throws partway, every field
        // before it keeps its new view, and every field from that point on keeps whatever value it
        // held before inject was called.
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        target.portraitImage = finder.castView(finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'"), R.id.portrait_image, "field 'portraitImage'");
        target.teacherImage = finder.castView(finder.findRequiredView(source, R.id.teacher_image, "field 'teacherImage'"), R.id.teacher_image, "field 'teacherImage'");
        target.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
        // twoBoardText is filled before oneBoardText. Each lookup is independent of the others, so
        // this order affects only which missing or mistyped id is reported first, never the views
        // that end up stored.
        target.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        target.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        target.publishTimeText = finder.castView(finder.findRequiredView(source, R.id.publish_time_text, "field 'publishTimeText'"), R.id.publish_time_text, "field 'publishTimeText'");
        target.clubNameText = finder.castView(finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'"), R.id.club_name_text, "field 'clubNameText'");
        target.moreOptionImage = finder.castView(finder.findRequiredView(source, R.id.more_option_image, "field 'moreOptionImage'"), R.id.more_option_image, "field 'moreOptionImage'");
        // A field named for a container is looked up from source by its own id, just like the
        // views named after it. No lookup here searches inside another looked-up view, so moving a
        // view between containers in the layout does not change how it is found here.
        target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.describeText = finder.castView(finder.findRequiredView(source, R.id.describe_text, "field 'describeText'"), R.id.describe_text, "field 'describeText'");
        target.deleteHintText = finder.castView(finder.findRequiredView(source, R.id.delete_hint_text, "field 'deleteHintText'"), R.id.delete_hint_text, "field 'deleteHintText'");
        // The quoted text in each call is used only in error messages. The lookup itself depends
        // solely on the R.id value, so a field rename that leaves this text alone still works, but
        // its failures will report the old name.
        target.repeatUserNameText = finder.castView(finder.findRequiredView(source, R.id.repeat_user_name_text, "field 'repeatUserNameText'"), R.id.repeat_user_name_text, "field 'repeatUserNameText'");
        target.repeatDesText = finder.castView(finder.findRequiredView(source, R.id.repeat_des_text, "field 'repeatDesText'"), R.id.repeat_des_text, "field 'repeatDesText'");
        target.repeatTopLayout = finder.castView(finder.findRequiredView(source, R.id.repeat_top_layout, "field 'repeatTopLayout'"), R.id.repeat_top_layout, "field 'repeatTopLayout'");
        // Every call in this method is a required lookup. A view that is present but hidden still
        // satisfies it, but a view left out of the layout variant in use makes inject throw here
        // instead of leaving the field null.
        target.imageOne = finder.castView(finder.findRequiredView(source, R.id.image_one, "field 'imageOne'"), R.id.image_one, "field 'imageOne'");
        target.trailDetailText = finder.castView(finder.findRequiredView(source, R.id.trail_detail_text, "field 'trailDetailText'"), R.id.trail_detail_text, "field 'trailDetailText'");
        target.trailLayout = finder.castView(finder.findRequiredView(source, R.id.trail_layout, "field 'trailLayout'"), R.id.trail_layout, "field 'trailLayout'");
        target.articleImage = finder.castView(finder.findRequiredView(source, R.id.article_image, "field 'articleImage'"), R.id.article_image, "field 'articleImage'");
        target.articleDetailText = finder.castView(finder.findRequiredView(source, R.id.article_detail_text, "field 'articleDetailText'"), R.id.article_detail_text, "field 'articleDetailText'");
        target.articleLayout = finder.castView(finder.findRequiredView(source, R.id.article_layout, "field 'articleLayout'"), R.id.article_layout, "field 'articleLayout'");
        target.videoImage = finder.castView(finder.findRequiredView(source, R.id.video_image, "field 'videoImage'"), R.id.video_image, "field 'videoImage'");
        target.videoIconImage = finder.castView(finder.findRequiredView(source, R.id.video_icon_image, "field 'videoIconImage'"), R.id.video_icon_image, "field 'videoIconImage'");
        target.videoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'"), R.id.video_layout, "field 'videoLayout'");
        // The image and layout fields from here to otherImageLayout are each looked up separately.
        // Adding an image to one of these groups means adding its field to the activity, a lookup
        // line here and a matching null assignment in reset, or reset will leave it set.
        target.threeImage = finder.castView(finder.findRequiredView(source, R.id.three_image, "field 'threeImage'"), R.id.three_image, "field 'threeImage'");
        target.oneImage4 = finder.castView(finder.findRequiredView(source, R.id.one_image_4, "field 'oneImage4'"), R.id.one_image_4, "field 'oneImage4'");
        target.twoImage4 = finder.castView(finder.findRequiredView(source, R.id.two_image_4, "field 'twoImage4'"), R.id.two_image_4, "field 'twoImage4'");
        target.twoLayout = finder.castView(finder.findRequiredView(source, R.id.two_layout, "field 'twoLayout'"), R.id.two_layout, "field 'twoLayout'");
        target.threeImage4 = finder.castView(finder.findRequiredView(source, R.id.three_image_4, "field 'threeImage4'"), R.id.three_image_4, "field 'threeImage4'");
        target.fourImage4 = finder.castView(finder.findRequiredView(source, R.id.four_image_4, "field 'fourImage4'"), R.id.four_image_4, "field 'fourImage4'");
        target.twoOtherLayout = finder.castView(finder.findRequiredView(source, R.id.two_other_layout, "field 'twoOtherLayout'"), R.id.two_other_layout, "field 'twoOtherLayout'");
        target.sevenImage = finder.castView(finder.findRequiredView(source, R.id.seven_image, "field 'sevenImage'"), R.id.seven_image, "field 'sevenImage'");
        target.oneImage6 = finder.castView(finder.findRequiredView(source, R.id.one_image_6, "field 'oneImage6'"), R.id.one_image_6, "field 'oneImage6'");
        target.twoImage6 = finder.castView(finder.findRequiredView(source, R.id.two_image_6, "field 'twoImage6'"), R.id.two_image_6, "field 'twoImage6'");
        target.threeImage6 = finder.castView(finder.findRequiredView(source, R.id.three_image_6, "field 'threeImage6'"), R.id.three_image_6, "field 'threeImage6'");
        target.sixLayout = finder.castView(finder.findRequiredView(source, R.id.six_layout, "field 'sixLayout'"), R.id.six_layout, "field 'sixLayout'");
        target.oneImage8 = finder.castView(finder.findRequiredView(source, R.id.one_image_8, "field 'oneImage8'"), R.id.one_image_8, "field 'oneImage8'");
        target.twoImage8 = finder.castView(finder.findRequiredView(source, R.id.two_image_8, "field 'twoImage8'"), R.id.two_image_8, "field 'twoImage8'");
        target.eightLayout = finder.castView(finder.findRequiredView(source, R.id.eight_layout, "field 'eightLayout'"), R.id.eight_layout, "field 'eightLayout'");
        // Ids ending in _9 are interleaved with nineLayout rather than listed together. Since each
        // line stands alone, the order of these lines can be changed freely without changing the
        // result.
        target.oneImage9 = finder.castView(finder.findRequiredView(source, R.id.one_image_9, "field 'oneImage9'"), R.id.one_image_9, "field 'oneImage9'");
        target.twoImage9 = finder.castView(finder.findRequiredView(source, R.id.two_image_9, "field 'twoImage9'"), R.id.two_image_9, "field 'twoImage9'");
        target.threeImage9 = finder.castView(finder.findRequiredView(source, R.id.three_image_9, "field 'threeImage9'"), R.id.three_image_9, "field 'threeImage9'");
        target.nineLayout = finder.castView(finder.findRequiredView(source, R.id.nine_layout, "field 'nineLayout'"), R.id.nine_layout, "field 'nineLayout'");
        target.fourImage9 = finder.castView(finder.findRequiredView(source, R.id.four_image_9, "field 'fourImage9'"), R.id.four_image_9, "field 'fourImage9'");
        target.fiveImage9 = finder.castView(finder.findRequiredView(source, R.id.five_image_9, "field 'fiveImage9'"), R.id.five_image_9, "field 'fiveImage9'");
        target.sixImage9 = finder.castView(finder.findRequiredView(source, R.id.six_image_9, "field 'sixImage9'"), R.id.six_image_9, "field 'sixImage9'");
        target.sevenImage9 = finder.castView(finder.findRequiredView(source, R.id.seven_image_9, "field 'sevenImage9'"), R.id.seven_image_9, "field 'sevenImage9'");
        target.eightImage9 = finder.castView(finder.findRequiredView(source, R.id.eight_image_9, "field 'eightImage9'"), R.id.eight_image_9, "field 'eightImage9'");
        target.nineImage9 = finder.castView(finder.findRequiredView(source, R.id.nine_image_9, "field 'nineImage9'"), R.id.nine_image_9, "field 'nineImage9'");
        target.nineOtherLayout = finder.castView(finder.findRequiredView(source, R.id.nine_other_layout, "field 'nineOtherLayout'"), R.id.nine_other_layout, "field 'nineOtherLayout'");
        // otherImageLayout is stored like any other view. Nothing here relates it to the image
        // fields above or decides which of them is shown; inject only fills references.
        target.otherImageLayout = finder.castView(finder.findRequiredView(source, R.id.other_image_layout, "field 'otherImageLayout'"), R.id.other_image_layout, "field 'otherImageLayout'");
        // The views from applyText to agreeLayout are looked up by id like the rest. castView
        // fixes each one's class against the field's declared type at this point, so changing a
        // widget's class in the layout without changing the field makes inject throw here.
        target.applyText = finder.castView(finder.findRequiredView(source, R.id.apply_text, "field 'applyText'"), R.id.apply_text, "field 'applyText'");
        target.approveSuccess = finder.castView(finder.findRequiredView(source, R.id.approve_success, "field 'approveSuccess'"), R.id.approve_success, "field 'approveSuccess'");
        target.successProgressText = finder.castView(finder.findRequiredView(source, R.id.success_progress_text, "field 'successProgressText'"), R.id.success_progress_text, "field 'successProgressText'");
        target.successProgress = finder.castView(finder.findRequiredView(source, R.id.success_progress, "field 'successProgress'"), R.id.success_progress, "field 'successProgress'");
        target.failureProgress = finder.castView(finder.findRequiredView(source, R.id.failure_progress, "field 'failureProgress'"), R.id.failure_progress, "field 'failureProgress'");
        target.oneUpgradeText = finder.castView(finder.findRequiredView(source, R.id.one_upgrade_text, "field 'oneUpgradeText'"), R.id.one_upgrade_text, "field 'oneUpgradeText'");
        target.approveSuccessLayout = finder.castView(finder.findRequiredView(source, R.id.approve_success_layout, "field 'approveSuccessLayout'"), R.id.approve_success_layout, "field 'approveSuccessLayout'");
        target.twoUpgradeText = finder.castView(finder.findRequiredView(source, R.id.two_upgrade_text, "field 'twoUpgradeText'"), R.id.two_upgrade_text, "field 'twoUpgradeText'");
        target.gradeLayout = finder.castView(finder.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout'"), R.id.grade_layout, "field 'gradeLayout'");
        // agreeButton and disagreeButton are stored only as references. inject attaches no click
        // listener, text or state to them or to any other view.
        target.agreeButton = finder.castView(finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton'"), R.id.agree_button, "field 'agreeButton'");
        target.agreeProgressText = finder.castView(finder.findRequiredView(source, R.id.agree_progress_text, "field 'agreeProgressText'"), R.id.agree_progress_text, "field 'agreeProgressText'");
        target.agreeProgress = finder.castView(finder.findRequiredView(source, R.id.agree_progress, "field 'agreeProgress'"), R.id.agree_progress, "field 'agreeProgress'");
        target.oneProgressLayout = finder.castView(finder.findRequiredView(source, R.id.one_progress_layout, "field 'oneProgressLayout'"), R.id.one_progress_layout, "field 'oneProgressLayout'");
        target.disagreeButton = finder.castView(finder.findRequiredView(source, R.id.disagree_button, "field 'disagreeButton'"), R.id.disagree_button, "field 'disagreeButton'");
        target.disagreeProgressText = finder.castView(finder.findRequiredView(source, R.id.disagree_progress_text, "field 'disagreeProgressText'"), R.id.disagree_progress_text, "field 'disagreeProgressText'");
        target.disagreeProgress = finder.castView(finder.findRequiredView(source, R.id.disagree_progress, "field 'disagreeProgress'"), R.id.disagree_progress, "field 'disagreeProgress'");
        target.twoProgressLayout = finder.castView(finder.findRequiredView(source, R.id.two_progress_layout, "field 'twoProgressLayout'"), R.id.two_progress_layout, "field 'twoProgressLayout'");
        target.teachText = finder.castView(finder.findRequiredView(source, R.id.teach_text, "field 'teachText'"), R.id.teach_text, "field 'teachText'");
        target.approveLayout = finder.castView(finder.findRequiredView(source, R.id.approve_layout, "field 'approveLayout'"), R.id.approve_layout, "field 'approveLayout'");
        target.agreeLayout = finder.castView(finder.findRequiredView(source, R.id.agree_layout, "field 'agreeLayout'"), R.id.agree_layout, "field 'agreeLayout'");
        // The lookups from coverImage to storyLayout, and those from matchCoverImage to
        // matchLayout, follow the same single-line pattern with no extra handling.
        target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
        target.storyTitleText = finder.castView(finder.findRequiredView(source, R.id.story_title_text, "field 'storyTitleText'"), R.id.story_title_text, "field 'storyTitleText'");
        // The field and its id are both spelled stroyLocationText and stroy_location_text. The
        // field name must match the activity's declaration, and the id must match the layout
        // exactly, so changing one spelling without the other breaks compilation or the lookup.
        target.stroyLocationText = finder.castView(finder.findRequiredView(source, R.id.stroy_location_text, "field 'stroyLocationText'"), R.id.stroy_location_text, "field 'stroyLocationText'");
        target.storyLayout = finder.castView(finder.findRequiredView(source, R.id.story_layout, "field 'storyLayout'"), R.id.story_layout, "field 'storyLayout'");
        // Resource id names are case-sensitive. match_cover_Image has to match the layout's id in
        // exactly this mixed case, while the field itself is matchCoverImage.
        target.matchCoverImage = finder.castView(finder.findRequiredView(source, R.id.match_cover_Image, "field 'matchCoverImage'"), R.id.match_cover_Image, "field 'matchCoverImage'");
        target.matchTypeText = finder.castView(finder.findRequiredView(source, R.id.match_type_text, "field 'matchTypeText'"), R.id.match_type_text, "field 'matchTypeText'");
        target.matchTitleText = finder.castView(finder.findRequiredView(source, R.id.match_title_text, "field 'matchTitleText'"), R.id.match_title_text, "field 'matchTitleText'");
        target.matchTimeText = finder.castView(finder.findRequiredView(source, R.id.match_time_text, "field 'matchTimeText'"), R.id.match_time_text, "field 'matchTimeText'");
        target.matchLayout = finder.castView(finder.findRequiredView(source, R.id.match_layout, "field 'matchLayout'"), R.id.match_layout, "field 'matchLayout'");
        // There is no castView here: the result of findRequiredView is stored as it comes, which
        // compiles only while viewTempHeight is declared as View or a supertype of it. If the
        // field is narrowed to a subclass, this line needs a castView like its neighbours.
        target.viewTempHeight = finder.findRequiredView(source, R.id.view_temp_height, "field 'viewTempHeight'");
        target.locationText = finder.castView(finder.findRequiredView(source, R.id.location_text, "field 'locationText'"), R.id.location_text, "field 'locationText'");
        target.remindText = finder.castView(finder.findRequiredView(source, R.id.remind_text, "field 'remindText'"), R.id.remind_text, "field 'remindText'");
        target.repeatLayout = finder.castView(finder.findRequiredView(source, R.id.repeat_layout, "field 'repeatLayout'"), R.id.repeat_layout, "field 'repeatLayout'");
        // viewBottom is handled like viewTempHeight: it is stored without a cast, so its field
        // stays a plain View type.
        target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.likeButton = finder.castView(finder.findRequiredView(source, R.id.like_button, "field 'likeButton'"), R.id.like_button, "field 'likeButton'");
        target.likeText = finder.castView(finder.findRequiredView(source, R.id.like_text, "field 'likeText'"), R.id.like_text, "field 'likeText'");
        target.likeLayout = finder.castView(finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'"), R.id.like_layout, "field 'likeLayout'");
        target.commentText = finder.castView(finder.findRequiredView(source, R.id.comment_text, "field 'commentText'"), R.id.comment_text, "field 'commentText'");
        target.repeatText = finder.castView(finder.findRequiredView(source, R.id.repeat_text, "field 'repeatText'"), R.id.repeat_text, "field 'repeatText'");
        target.tempBottomLayout = finder.castView(finder.findRequiredView(source, R.id.temp_bottom_layout, "field 'tempBottomLayout'"), R.id.temp_bottom_layout, "field 'tempBottomLayout'");
        target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
        // collapsingToolbar, appBarLayout and coordinatorLayout are cast to whatever classes their
        // fields declare. No layout behaviour between them is set up here.
        target.collapsingToolbar = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.likeModText = finder.castView(finder.findRequiredView(source, R.id.like_mod_text, "field 'likeModText'"), R.id.like_mod_text, "field 'likeModText'");
        // likeModView and commentModView, below, are also stored without a cast, unlike their
        // neighbouring text fields.
        target.likeModView = finder.findRequiredView(source, R.id.like_mod_view, "field 'likeModView'");
        target.commentModText = finder.castView(finder.findRequiredView(source, R.id.comment_mod_text, "field 'commentModText'"), R.id.comment_mod_text, "field 'commentModText'");
        target.commentModView = finder.findRequiredView(source, R.id.comment_mod_view, "field 'commentModView'");
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        // The two recycler fields receive only the view objects. Any adapter or layout manager
        // they use has to be attached after inject returns, because inject attaches none.
        target.likeRecycler = finder.castView(finder.findRequiredView(source, R.id.like_recycler, "field 'likeRecycler'"), R.id.like_recycler, "field 'likeRecycler'");
        target.commentRecycler = finder.castView(finder.findRequiredView(source, R.id.comment_recycler, "field 'commentRecycler'"), R.id.comment_recycler, "field 'commentRecycler'");
        target.noDataHintText = finder.castView(finder.findRequiredView(source, R.id.no_data_hint_text, "field 'noDataHintText'"), R.id.no_data_hint_text, "field 'noDataHintText'");
        target.coordinatorLayout = finder.castView(finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'"), R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.commentButton = finder.castView(finder.findRequiredView(source, R.id.comment_button, "field 'commentButton'"), R.id.comment_button, "field 'commentButton'");
        // commentEdit is cast to its field's declared type in the same way. Reading its contents
        // before inject has finished gives a NullPointerException, because the field is still
        // unset.
        target.commentEdit = finder.castView(finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'"), R.id.comment_edit, "field 'commentEdit'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        target.likeBottomButton = finder.castView(finder.findRequiredView(source, R.id.like_bottom_button, "field 'likeBottomButton'"), R.id.like_bottom_button, "field 'likeBottomButton'");
        target.likeBottomLayout = finder.castView(finder.findRequiredView(source, R.id.like_bottom_layout, "field 'likeBottomLayout'"), R.id.like_bottom_layout, "field 'likeBottomLayout'");
        target.commentBottomText = finder.castView(finder.findRequiredView(source, R.id.comment_bottom_text, "field 'commentBottomText'"), R.id.comment_bottom_text, "field 'commentBottomText'");
        target.repeatBottomText = finder.castView(finder.findRequiredView(source, R.id.repeat_bottom_text, "field 'repeatBottomText'"), R.id.repeat_bottom_text, "field 'repeatBottomText'");
        target.bottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
        target.deleteHintLayout = finder.castView(finder.findRequiredView(source, R.id.delete_hint_layout, "field 'deleteHintLayout'"), R.id.delete_hint_layout, "field 'deleteHintLayout'");
        // progressBar, hintImage, hintText, refreshButton and noLayout are all required lookups.
        // Even an empty or error state that is rarely shown still needs these views present in the
        // layout for inject to succeed.
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
        target.dynamicDetailLayout = finder.castView(finder.findRequiredView(source, R.id.dynamic_detail_layout, "field 'dynamicDetailLayout'"), R.id.dynamic_detail_layout, "field 'dynamicDetailLayout'");
        // videoPlayer is cast to its field's declared player class. If the layout declares a
        // different class under video_player, inject throws here, and the fields below it stay as
        // they were.
        target.videoPlayer = finder.castView(finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'"), R.id.video_player, "field 'videoPlayer'");
        target.exoProgressOther = finder.castView(finder.findRequiredView(source, R.id.exo_progress_other, "field 'exoProgressOther'"), R.id.exo_progress_other, "field 'exoProgressOther'");
        target.videoCoverLayout = finder.castView(finder.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout'"), R.id.video_cover_layout, "field 'videoCoverLayout'");
        target.videoPlayerLayout = finder.castView(finder.findRequiredView(source, R.id.video_player_layout, "field 'videoPlayerLayout'"), R.id.video_player_layout, "field 'videoPlayerLayout'");
        // This is the final lookup. Once it returns, all fields the method writes are non-null,
        // because findRequiredView throws rather than returning null for a missing view.
        target.videoProgressBar = finder.castView(finder.findRequiredView(source, R.id.video_progress_bar, "field 'videoProgressBar'"), R.id.video_progress_bar, "field 'videoProgressBar'");
    }

    /**
     * reset writes null to the same fields that inject assigns, in the same order. It touches no
     * view: it removes no listener and stops no playback. It only drops the target's references.
     * Calling it twice, or before inject, simply leaves the fields null, and calling inject
     * afterwards fills them again.
     */
    @Override
    public void reset(T target) {
        // From here on, any access through these fields on target throws a NullPointerException
        // until inject runs again, so the target must not touch its views after reset.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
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
        // The null assignments mirror the lookups in inject line for line. A field added to only
        // one of the two methods is either never filled or never cleared.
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
        // viewTempHeight is cleared like every typed field, even though inject stored it without a
        // cast.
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
        target.collapsingToolbar = null;
        target.likeModText = null;
        // likeModView and commentModView, below, are the other uncast fields and are cleared the
        // same way.
        target.likeModView = null;
        target.commentModText = null;
        target.commentModView = null;
        target.appBarLayout = null;
        target.likeRecycler = null;
        target.commentRecycler = null;
        target.noDataHintText = null;
        target.coordinatorLayout = null;
        target.commentButton = null;
        target.commentEdit = null;
        target.commentLayout = null;
        target.likeBottomButton = null;
        target.likeBottomLayout = null;
        target.commentBottomText = null;
        target.repeatBottomText = null;
        target.bottomLayout = null;
        target.deleteHintLayout = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.dynamicDetailLayout = null;
        // Clearing videoPlayer drops only the reference held by target. It does not release or
        // stop the player object itself, which has to be handled before this point if needed.
        target.videoPlayer = null;
        target.exoProgressOther = null;
        target.videoCoverLayout = null;
        target.videoPlayerLayout = null;
        // After this line, no field written by inject still refers to a view on this target.
        target.videoProgressBar = null;
    }
}
