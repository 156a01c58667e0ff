/*
 * Binds each view field of a TeacherDetailActivity to the view with the matching id found from the
 * given source, and later clears those fields. ButterKnife.inject calls inject with a Finder and
 * the source to search, and each field gets one lookup followed by a cast to its declared type.
 * ButterKnife.reset calls reset, which sets the same 25 fields back to null, so the activity must
 * not touch them after that.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;


/**
 * Generic over the activity and its subclasses, and it writes the target's fields directly, which
 * works because those fields are package-private and this class sits in the same package.
 */
public class TeacherDetailActivity$$ViewInjector<T extends TeacherDetailActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        // Reused for every lookup; it only holds the found view until the cast result is stored in
        // the target field.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these ids stops injection at that point and leaves
        // later fields unset.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        // castView takes its result type from the assignment; a view of another class makes it
        // fail, reporting the same field description.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.system_name_text, "field 'systemNameText'");
        target.systemNameText = finder.castView(view, R.id.system_name_text, "field 'systemNameText'");
        view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
        target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
        view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
        target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
        view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
        target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
        target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
        view = finder.findRequiredView(source, R.id.board_image, "field 'boardImage'");
        target.boardImage = finder.castView(view, R.id.board_image, "field 'boardImage'");
        view = finder.findRequiredView(source, R.id.answer_count_text, "field 'answerCountText'");
        target.answerCountText = finder.castView(view, R.id.answer_count_text, "field 'answerCountText'");
        view = finder.findRequiredView(source, R.id.comment_score_text, "field 'commentScoreText'");
        target.commentScoreText = finder.castView(view, R.id.comment_score_text, "field 'commentScoreText'");
        view = finder.findRequiredView(source, R.id.two_layout, "field 'twoLayout'");
        target.twoLayout = finder.castView(view, R.id.two_layout, "field 'twoLayout'");
        view = finder.findRequiredView(source, R.id.care_button, "field 'careButton'");
        target.careButton = finder.castView(view, R.id.care_button, "field 'careButton'");
        view = finder.findRequiredView(source, R.id.cared_button, "field 'caredButton'");
        target.caredButton = finder.castView(view, R.id.cared_button, "field 'caredButton'");
        view = finder.findRequiredView(source, R.id.portrait_layout, "field 'portraitLayout'");
        target.portraitLayout = finder.castView(view, R.id.portrait_layout, "field 'portraitLayout'");
        view = finder.findRequiredView(source, R.id.introduce_text, "field 'introduceText'");
        target.introduceText = finder.castView(view, R.id.introduce_text, "field 'introduceText'");
        view = finder.findRequiredView(source, R.id.one_text, "field 'oneText'");
        target.oneText = finder.castView(view, R.id.one_text, "field 'oneText'");
        // commentedList must resolve to a RecyclerView; the activity's init sets the layout
        // manager and adapter on this instance.
        view = finder.findRequiredView(source, R.id.commented_list, "field 'commentedList'");
        target.commentedList = finder.castView(view, R.id.commented_list, "field 'commentedList'");
        view = finder.findRequiredView(source, R.id.commented_scroll_view, "field 'commentedScrollView'");
        target.commentedScrollView = finder.castView(view, R.id.commented_scroll_view, "field 'commentedScrollView'");
        // refresh is cast to the pull-to-refresh layout; its refresh and load-more listener is
        // attached later in setupListeners.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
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
        // The activity's root container is bound too; the share sheet is anchored on it.
        view = finder.findRequiredView(source, R.id.activity_teacher_detail, "field 'activityTeacherDetail'");
        target.activityTeacherDetail = finder.castView(view, R.id.activity_teacher_detail,
                "field 'activityTeacherDetail'");
        // contentLayout is bound last but depends on nothing above it; the order here only decides
        // which missing id is reported first.
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    }

    /**
     * Mirrors inject field for field, so adding a binding there means adding its null assignment
     * here as well.
     */
    @Override
    public void reset(T target) {

        // After this the activity holds no view references, so callbacks that still run must check
        // fields for null or the destroyed flag, as the activity does.
        target.leftBackButton = null;
        target.systemNameText = null;
        target.rightText = null;
        target.topBarLayout = null;
        target.portraitImage = null;
        target.userNameText = null;
        target.boardImage = null;
        target.answerCountText = null;
        target.commentScoreText = null;
        target.twoLayout = null;
        target.careButton = null;
        target.caredButton = null;
        target.portraitLayout = null;
        target.introduceText = null;
        target.oneText = null;
        target.commentedList = null;
        target.commentedScrollView = null;
        target.refresh = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.activityTeacherDetail = null;
        target.contentLayout = null;
    }
}
