/*
 * Connects ConsultationListAdapter.ViewHolder2 to the views of its row. ButterKnife.inject in the
 * holder's constructor reaches inject, which requires each of 18 ids under the row and stores each
 * view, cast to its field's type, in the holder. reset sets those 18 fields back to null. A field
 * added to the holder needs a lookup in inject and a null assignment in reset to keep the two
 * lists equal.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Bounded by ViewHolder2, so the package-private holder fields are assigned directly through
 * target.
 */
public class ConsultationListAdapter$ViewHolder2$$ViewInjector<T extends ConsultationListAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
  /**
   * Every id is required. A missing one stops inject with an error quoting the field description,
   * and a view of the wrong class fails the cast; both happen at holder creation. The lookups run
   * in list order and stop at the first failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'");
    target.videoCoverImage = finder.castView(view, R.id.video_cover_image, "field 'videoCoverImage'");
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.contrast_button, "field 'contrastButton'");
    target.contrastButton = finder.castView(view, R.id.contrast_button, "field 'contrastButton'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'");
    target.logoNameText = finder.castView(view, R.id.logo_name_text, "field 'logoNameText'");
    view = finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'");
    target.teacherNameText = finder.castView(view, R.id.teacher_name_text, "field 'teacherNameText'");
    view = finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'");
    target.teacherNameLayout = finder.castView(view, R.id.teacher_name_layout, "field 'teacherNameLayout'");
    // teachIntegralText, teachIngText and teachButton are bound only for this holder; the other
    // fifteen ids are the same ones bound for the teached row, so the row layout for this holder
    // must provide all eighteen.
    view = finder.findRequiredView(source, R.id.teach_integral_text, "field 'teachIntegralText'");
    target.teachIntegralText = finder.castView(view, R.id.teach_integral_text, "field 'teachIntegralText'");
    view = finder.findRequiredView(source, R.id.teach_ing_text, "field 'teachIngText'");
    target.teachIngText = finder.castView(view, R.id.teach_ing_text, "field 'teachIngText'");
    view = finder.findRequiredView(source, R.id.teach_button, "field 'teachButton'");
    target.teachButton = finder.castView(view, R.id.teach_button, "field 'teachButton'");
    view = finder.findRequiredView(source, R.id.ski_style_button, "field 'skiStyleButton'");
    target.skiStyleButton = finder.castView(view, R.id.ski_style_button, "field 'skiStyleButton'");
  }

  /**
   * Nulls exactly the fields inject assigns, so the holder no longer refers to the row's views.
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
    target.teachIntegralText = null;
    target.teachIngText = null;
    target.teachButton = null;
    target.skiStyleButton = null;
  }
}
