/*
 * Binds each view field of a SkiGradeAdapter row holder to its child view in the row layout, and
 * clears them again. inject looks up every id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. reset sets the same twenty-one fields back to
 * null. The holder's constructor calls ButterKnife.inject, which leads here, so every field is
 * filled before bindData reads it.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The bound on T lets this injector serve the holder or any subclass of it, writing the holder's
 * package-private fields directly.
 */
public class SkiGradeAdapter$ViewHolder$$ViewInjector<T extends SkiGradeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; each pair of lines finds a child by id and then casts
        // and assigns it.
        View view;
        // findRequiredView fails if the row layout has no child with this id, and the quoted text
        // names the field in that error, so every id here must exist in ski_grade_list_item.
        view = finder.findRequiredView(source, R.id.grade_image, "field 'gradeImage'");
        // castView takes its result type from the field it is assigned to, so the child arrives as
        // an ImageView; a child of another type fails the cast and reports the same description.
        target.gradeImage = finder.castView(view, R.id.grade_image, "field 'gradeImage'");
        view = finder.findRequiredView(source, R.id.grade_text, "field 'gradeText'");
        target.gradeText = finder.castView(view, R.id.grade_text, "field 'gradeText'");
        view = finder.findRequiredView(source, R.id.desc_layout, "field 'descLayout'");
        target.descLayout = finder.castView(view, R.id.desc_layout, "field 'descLayout'");
        view = finder.findRequiredView(source, R.id.one_line, "field 'oneLine'");
        // oneLine is declared as a plain View, so no cast is needed and the found view is stored
        // as it is.
        target.oneLine = view;
        view = finder.findRequiredView(source, R.id.approve_button, "field 'approveButton'");
        target.approveButton = finder.castView(view, R.id.approve_button, "field 'approveButton'");
        view = finder.findRequiredView(source, R.id.approve_layout, "field 'approveLayout'");
        target.approveLayout = finder.castView(view, R.id.approve_layout, "field 'approveLayout'");
        view = finder.findRequiredView(source, R.id.approve_gv, "field 'approveGv'");
        // approveGv holds the NoScrollGridView whose adapter bindData replaces on rows that show
        // portraits.
        target.approveGv = finder.castView(view, R.id.approve_gv, "field 'approveGv'");
        view = finder.findRequiredView(source, R.id.gv_layout, "field 'gvLayout'");
        target.gvLayout = finder.castView(view, R.id.gv_layout, "field 'gvLayout'");
        view = finder.findRequiredView(source, R.id.detail_upgrading, "field 'detailUpgrading'");
        target.detailUpgrading = finder.castView(view, R.id.detail_upgrading, "field 'detailUpgrading'");
        view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton'");
        target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
        view = finder.findRequiredView(source, R.id.agree_progress_text, "field 'agreeProgressText'");
        target.agreeProgressText = finder.castView(view, R.id.agree_progress_text, "field 'agreeProgressText'");
        view = finder.findRequiredView(source, R.id.agree_progress, "field 'agreeProgress'");
        target.agreeProgress = finder.castView(view, R.id.agree_progress, "field 'agreeProgress'");
        view = finder.findRequiredView(source, R.id.disagree_progress_text, "field 'disagreeProgressText'");
        target.disagreeProgressText = finder.castView(view, R.id.disagree_progress_text, "field 'disagreeProgressText'");
        view = finder.findRequiredView(source, R.id.disagree_progress, "field 'disagreeProgress'");
        target.disagreeProgress = finder.castView(view, R.id.disagree_progress, "field 'disagreeProgress'");
        view = finder.findRequiredView(source, R.id.approving_layout, "field 'approvingLayout'");
        target.approvingLayout = finder.castView(view, R.id.approving_layout, "field 'approvingLayout'");
        view = finder.findRequiredView(source, R.id.detail_success, "field 'detailSuccess'");
        target.detailSuccess = finder.castView(view, R.id.detail_success, "field 'detailSuccess'");
        view = finder.findRequiredView(source, R.id.success_button, "field 'successButton'");
        target.successButton = finder.castView(view, R.id.success_button, "field 'successButton'");
        view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
        view = finder.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
        target.successLayout = finder.castView(view, R.id.success_layout, "field 'successLayout'");
        view = finder.findRequiredView(source, R.id.upgrade_image, "field 'upgradeImage'");
        target.upgradeImage = finder.castView(view, R.id.upgrade_image, "field 'upgradeImage'");
        view = finder.findRequiredView(source, R.id.re_send_button, "field 'reSendButton'");
        // Each lookup is independent of the others, so the order of these pairs does not matter.
        target.reSendButton = finder.castView(view, R.id.re_send_button, "field 'reSendButton'");
    }

    @Override
    public void reset(T target) {
        target.gradeImage = null;
        target.gradeText = null;
        target.descLayout = null;
        target.oneLine = null;
        target.approveButton = null;
        target.approveLayout = null;
        target.approveGv = null;
        target.gvLayout = null;
        target.detailUpgrading = null;
        target.shareButton = null;
        target.agreeProgressText = null;
        target.agreeProgress = null;
        target.disagreeProgressText = null;
        target.disagreeProgress = null;
        target.approvingLayout = null;
        target.detailSuccess = null;
        target.successButton = null;
        target.timeText = null;
        target.successLayout = null;
        target.upgradeImage = null;
        target.reSendButton = null;
    }
}
