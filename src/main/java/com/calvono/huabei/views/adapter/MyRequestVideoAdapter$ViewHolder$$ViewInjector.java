/*
 * Binds the seventeen view fields of MyRequestVideoAdapter.ViewHolder to the views with matching
 * ids inside a given root, and clears them again. inject looks up each id through the Finder,
 * which fails with the quoted field description when a view is absent, and then casts the view to
 * the field's declared type. reset sets the same fields back to null so the holder no longer holds
 * its views. The field lists in both methods have to match the holder's annotated fields one to
 * one.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type parameter lets the same injector fill any subtype of the holder, because it only writes
 * fields declared on ViewHolder.
 */
public class MyRequestVideoAdapter$ViewHolder$$ViewInjector<T extends MyRequestVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * source is the root view handed over by the holder constructor. The description string is
     * used only in failure messages, so a row layout missing any of these ids stops binding with
     * an error that names the field, rather than leaving that field null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.statusText = finder.castView(finder.findRequiredView(source, R.id.status_text, "field 'statusText'"), R.id.status_text, "field 'statusText'");
        target.startTimeText = finder.castView(finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'"), R.id.start_time_text, "field 'startTimeText'");
        target.shareButton = finder.castView(finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'");
        target.coverLayout = finder.castView(finder.findRequiredView(source, R.id.cover_layout, "field 'coverLayout'"), R.id.cover_layout, "field 'coverLayout'");
        target.descText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
        target.logoImage = finder.castView(finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'"), R.id.logo_image, "field 'logoImage'");
        target.logoNameText = finder.castView(finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'"), R.id.logo_name_text, "field 'logoNameText'");
        target.teacherNameText = finder.castView(finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'"), R.id.teacher_name_text, "field 'teacherNameText'");
        target.teacherNameLayout = finder.castView(finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'"), R.id.teacher_name_layout, "field 'teacherNameLayout'");
        target.evaluateButton = finder.castView(finder.findRequiredView(source, R.id.evaluate_button, "field 'evaluateButton'"), R.id.evaluate_button, "field 'evaluateButton'");
        target.commentNameText = finder.castView(finder.findRequiredView(source, R.id.comment_name_text, "field 'commentNameText'"), R.id.comment_name_text, "field 'commentNameText'");
        target.commentGrid = finder.castView(finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'"), R.id.comment_grid, "field 'commentGrid'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        target.skiStyleButton = finder.castView(finder.findRequiredView(source, R.id.ski_style_button, "field 'skiStyleButton'"), R.id.ski_style_button, "field 'skiStyleButton'");
        target.teachIntegralText = finder.castView(finder.findRequiredView(source, R.id.teach_integral_text, "field 'teachIntegralText'"), R.id.teach_integral_text, "field 'teachIntegralText'");
        target.timeOutText = finder.castView(finder.findRequiredView(source, R.id.time_out_text, "field 'timeOutText'"), R.id.time_out_text, "field 'timeOutText'");
    }

    /**
     * Every field written in inject has to be nulled here too; a field left out would keep its
     * view reachable after reset.
     */
    @Override
    public void reset(T target) {
        target.videoCoverImage = null;
        target.statusText = null;
        target.startTimeText = null;
        target.shareButton = null;
        target.coverLayout = null;
        target.descText = null;
        target.logoImage = null;
        target.logoNameText = null;
        target.teacherNameText = null;
        target.teacherNameLayout = null;
        target.evaluateButton = null;
        target.commentNameText = null;
        target.commentGrid = null;
        target.commentLayout = null;
        target.skiStyleButton = null;
        target.teachIntegralText = null;
        target.timeOutText = null;
    }
}
