/*
 * Wires the view fields of a TeachedVideoAdapter.ViewHolder to their widgets and clears them
 * again. ButterKnife.inject is called from the holder's constructor and reaches inject here.
 * inject looks up each of the 24 ids under the source view and casts the result to the field's
 * declared type. reset writes null into the same 24 fields. The list must match the holder's
 * @InjectView fields one for one, because each line assigns a field directly by name, which is
 * also why those fields cannot be private.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;


/**
 * T is bounded by the holder type, so inject and reset can assign the holder's fields directly on
 * a generic target.
 */
public class TeachedVideoAdapter$ViewHolder$$ViewInjector<T extends TeachedVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails at
     * injection with an error naming the field. It does not leave a null field that would only
     * fail later in bindData. castView likewise reports a view whose class does not fit the
     * field's type. The lookups are independent, so their order does not matter.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The same id is passed to both calls, and the quoted description is used only to build
        // error messages.
        target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.portraitImage = finder.castView(finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'"), R.id.portrait_image, "field 'portraitImage'");
        target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.sexImage = finder.castView(finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'"), R.id.sex_image, "field 'sexImage'");
        target.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        target.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        target.shareButton = finder.castView(finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'");
        target.contrastButton = finder.castView(finder.findRequiredView(source, R.id.contrast_button, "field 'contrastButton'"), R.id.contrast_button, "field 'contrastButton'");
        target.startTimeText = finder.castView(finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'"), R.id.start_time_text, "field 'startTimeText'");
        target.descText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
        target.logoImage = finder.castView(finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'"), R.id.logo_image, "field 'logoImage'");
        target.logoNameText = finder.castView(finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'"), R.id.logo_name_text, "field 'logoNameText'");
        target.teacherNameText = finder.castView(finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'"), R.id.teacher_name_text, "field 'teacherNameText'");
        target.teacherNameLayout = finder.castView(finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'"), R.id.teacher_name_layout, "field 'teacherNameLayout'");
        target.commentNameText = finder.castView(finder.findRequiredView(source, R.id.comment_name_text, "field 'commentNameText'"), R.id.comment_name_text, "field 'commentNameText'");
        target.commentGrid = finder.castView(finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'"), R.id.comment_grid, "field 'commentGrid'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        target.noCommentText = finder.castView(finder.findRequiredView(source, R.id.no_comment_text, "field 'noCommentText'"), R.id.no_comment_text, "field 'noCommentText'");
        target.lastTimeText = finder.castView(finder.findRequiredView(source, R.id.last_time_text, "field 'lastTimeText'"), R.id.last_time_text, "field 'lastTimeText'");
        target.stealCountText = finder.castView(finder.findRequiredView(source, R.id.steal_count_text, "field 'stealCountText'"), R.id.steal_count_text, "field 'stealCountText'");
        target.cancelTeachButton = finder.castView(finder.findRequiredView(source, R.id.cancel_teach_button, "field 'cancelTeachButton'"), R.id.cancel_teach_button, "field 'cancelTeachButton'");
        target.outTimeText = finder.castView(finder.findRequiredView(source, R.id.out_time_text, "field 'outTimeText'"), R.id.out_time_text, "field 'outTimeText'");
        target.skiStyleButton = finder.castView(finder.findRequiredView(source, R.id.ski_style_button, "field 'skiStyleButton'"), R.id.ski_style_button, "field 'skiStyleButton'");
        target.gradeText = finder.castView(finder.findRequiredView(source, R.id.grade_text, "field 'gradeText'"), R.id.grade_text, "field 'gradeText'");
    }

    /**
     * After reset the holder no longer references its views. A target must be injected again
     * before bindData runs, or every view access there throws a NullPointerException.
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
        target.gradeText = null;
    }
}
