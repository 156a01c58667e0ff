/*
 * Binds the eight view fields of a TeacherListAdapter.ViewHolder by finding each id in the given
 * source view and casting it to the field's type. This includes the CircleImageView portrait and
 * the detail Button. reset nulls all eight again. ButterKnife.inject in the holder's constructor
 * is what reaches inject here, once per newly inflated row.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;


public class TeacherListAdapter$ViewHolder$$ViewInjector<T extends TeacherListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: the quoted field name appears in the error ButterKnife raises
        // when the row layout lacks the id. It also appears when the view cannot be cast to the
        // field's declared type, for example the portrait needing a CircleImageView.
        target.selectedBox = finder.castView(
                finder.findRequiredView(source, R.id.selected_box, "field 'selectedBox'"),
                R.id.selected_box, "field 'selectedBox'");
        target.portraitImage = finder.castView(
                finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'"),
                R.id.portrait_image, "field 'portraitImage'");
        target.userNameText = finder.castView(
                finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"),
                R.id.user_name_text, "field 'userNameText'");
        target.answerCountText = finder.castView(
                finder.findRequiredView(source, R.id.answer_count_text, "field 'answerCountText'"),
                R.id.answer_count_text, "field 'answerCountText'");
        target.commentScoreText = finder.castView(
                finder.findRequiredView(source, R.id.comment_score_text, "field 'commentScoreText'"),
                R.id.comment_score_text, "field 'commentScoreText'");
        target.detailButton = finder.castView(
                finder.findRequiredView(source, R.id.detail_button, "field 'detailButton'"),
                R.id.detail_button, "field 'detailButton'");
        target.allInfoLayout = finder.castView(
                finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'"),
                R.id.all_info_layout, "field 'allInfoLayout'");
        target.boardImage = finder.castView(
                finder.findRequiredView(source, R.id.board_image, "field 'boardImage'"),
                R.id.board_image, "field 'boardImage'");
    }

    /**
     * Nulling all eight references means the holder no longer keeps the row's views alive after
     * reset.
     */
    @Override public void reset(T target) {
        target.selectedBox = null;
        target.portraitImage = null;
        target.userNameText = null;
        target.answerCountText = null;
        target.commentScoreText = null;
        target.detailButton = null;
        target.allInfoLayout = null;
        target.boardImage = null;
    }
}
