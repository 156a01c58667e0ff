package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Fills each ViewHolder field from the item view by resource id. It runs once per holder from
 * ButterKnife.inject.
 */
public class MyRequestVideoAdapter$ViewHolder$$ViewInjector<T extends MyRequestVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not the field's type. So every listed id must exist in my_request_video_item
        // with a matching widget class.
        target.videoCoverImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.statusText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status_text, "field 'statusText'"), R.id.status_text, "field 'statusText'");
        target.startTimeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'"), R.id.start_time_text, "field 'startTimeText'");
        target.shareButton = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'");
        target.coverLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.cover_layout, "field 'coverLayout'"), R.id.cover_layout, "field 'coverLayout'");
        target.descText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
        target.logoImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'"), R.id.logo_image, "field 'logoImage'");
        target.logoNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'"), R.id.logo_name_text, "field 'logoNameText'");
        target.teacherNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'"), R.id.teacher_name_text, "field 'teacherNameText'");
        target.teacherNameLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'"), R.id.teacher_name_layout, "field 'teacherNameLayout'");
        target.evaluateButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.evaluate_button, "field 'evaluateButton'"), R.id.evaluate_button, "field 'evaluateButton'");
        target.commentNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_name_text, "field 'commentNameText'"), R.id.comment_name_text, "field 'commentNameText'");
        target.commentGrid = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'"), R.id.comment_grid, "field 'commentGrid'");
        target.commentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        target.skiStyleButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.ski_style_button, "field 'skiStyleButton'"), R.id.ski_style_button, "field 'skiStyleButton'");
        target.teachIntegralText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teach_integral_text, "field 'teachIntegralText'"), R.id.teach_integral_text, "field 'teachIntegralText'");
        target.timeOutText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_out_text, "field 'timeOutText'"), R.id.time_out_text, "field 'timeOutText'");
    }

    /**
     * reset nulls every injected field so the holder no longer references the item's views. Any
     * field added to inject needs a matching line here.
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
