/*
 * Binds the views of the edit-video layout to the matching package-visible fields of an
 * EditVideoActivity, and later detaches them. The activity's ButterKnife.inject(this) in onCreate
 * reaches inject, which must come after setContentView so every id can be found;
 * ButterKnife.reset(this) in onDestroy reaches reset. Both methods cover the same 28 fields, so
 * the two lists must stay in step with the @InjectView fields of the activity.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EditVideoActivity$$ViewInjector<T extends EditVideoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds one view by id in source and assigns it to target. findRequiredView
   * fails, naming the quoted field, when the id is absent, and castView fails if the view is not
   * of the field's declared type. A layout change that drops or retypes a view therefore breaks
   * here at injection time instead of later as a null or a wrong cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each value is read only by the castView
    // right after it.
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.write_image, "field 'writeImage'");
    target.writeImage = finder.castView(view, R.id.write_image, "field 'writeImage'");
    view = finder.findRequiredView(source, R.id.save_one_image, "field 'saveOneImage'");
    target.saveOneImage = finder.castView(view, R.id.save_one_image, "field 'saveOneImage'");
    view = finder.findRequiredView(source, R.id.del_record_image, "field 'delRecordImage'");
    target.delRecordImage = finder.castView(view, R.id.del_record_image, "field 'delRecordImage'");
    view = finder.findRequiredView(source, R.id.record_time_text, "field 'recordTimeText'");
    target.recordTimeText = finder.castView(view, R.id.record_time_text, "field 'recordTimeText'");
    view = finder.findRequiredView(source, R.id.play_record_image, "field 'playRecordImage'");
    target.playRecordImage = finder.castView(view, R.id.play_record_image, "field 'playRecordImage'");
    view = finder.findRequiredView(source, R.id.record_image, "field 'recordImage'");
    target.recordImage = finder.castView(view, R.id.record_image, "field 'recordImage'");
    view = finder.findRequiredView(source, R.id.save_image, "field 'saveImage'");
    target.saveImage = finder.castView(view, R.id.save_image, "field 'saveImage'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.doodle_bg_image, "field 'doodleBgImage'");
    target.doodleBgImage = finder.castView(view, R.id.doodle_bg_image, "field 'doodleBgImage'");
    view = finder.findRequiredView(source, R.id.start_doodle_button, "field 'startDoodleButton'");
    target.startDoodleButton = finder.castView(view, R.id.start_doodle_button, "field 'startDoodleButton'");
    view = finder.findRequiredView(source, R.id.color_blue_text, "field 'colorBlueText'");
    target.colorBlueText = finder.castView(view, R.id.color_blue_text, "field 'colorBlueText'");
    view = finder.findRequiredView(source, R.id.color_green_text, "field 'colorGreenText'");
    target.colorGreenText = finder.castView(view, R.id.color_green_text, "field 'colorGreenText'");
    view = finder.findRequiredView(source, R.id.color_white_text, "field 'colorWhiteText'");
    target.colorWhiteText = finder.castView(view, R.id.color_white_text, "field 'colorWhiteText'");
    view = finder.findRequiredView(source, R.id.color_yellow_text, "field 'colorYellowText'");
    target.colorYellowText = finder.castView(view, R.id.color_yellow_text, "field 'colorYellowText'");
    view = finder.findRequiredView(source, R.id.color_pink_text, "field 'colorPinkText'");
    target.colorPinkText = finder.castView(view, R.id.color_pink_text, "field 'colorPinkText'");
    view = finder.findRequiredView(source, R.id.color_red_text, "field 'colorRedText'");
    target.colorRedText = finder.castView(view, R.id.color_red_text, "field 'colorRedText'");
    view = finder.findRequiredView(source, R.id.color_layout, "field 'colorLayout'");
    target.colorLayout = finder.castView(view, R.id.color_layout, "field 'colorLayout'");
    view = finder.findRequiredView(source, R.id.pen_seekBar, "field 'penSeekBar'");
    target.penSeekBar = finder.castView(view, R.id.pen_seekBar, "field 'penSeekBar'");
    view = finder.findRequiredView(source, R.id.color_pen_layout, "field 'colorPenLayout'");
    target.colorPenLayout = finder.castView(view, R.id.color_pen_layout, "field 'colorPenLayout'");
    view = finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText'");
    target.cancelText = finder.castView(view, R.id.cancel_text, "field 'cancelText'");
    view = finder.findRequiredView(source, R.id.clear_text, "field 'clearText'");
    target.clearText = finder.castView(view, R.id.clear_text, "field 'clearText'");
    view = finder.findRequiredView(source, R.id.doodle_operation_layout, "field 'doodleOperationLayout'");
    target.doodleOperationLayout = finder.castView(view, R.id.doodle_operation_layout, "field 'doodleOperationLayout'");
    // The layout's root view is bound the same way as its children, so it must carry the
    // activity_edit_video id.
    view = finder.findRequiredView(source, R.id.activity_edit_video, "field 'activityEditVideo'");
    target.activityEditVideo = finder.castView(view, R.id.activity_edit_video, "field 'activityEditVideo'");
    view = finder.findRequiredView(source, R.id.record_layout, "field 'recordLayout'");
    target.recordLayout = finder.castView(view, R.id.record_layout, "field 'recordLayout'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls every field inject filled, so the activity no longer holds its views. After this, any
   * code that still runs must check those fields for null, as the activity's tick handler and
   * countdown do for recordTimeText and playRecordImage.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.writeImage = null;
    target.saveOneImage = null;
    target.delRecordImage = null;
    target.recordTimeText = null;
    target.playRecordImage = null;
    target.recordImage = null;
    target.saveImage = null;
    target.contentEdit = null;
    target.doodleBgImage = null;
    target.startDoodleButton = null;
    target.colorBlueText = null;
    target.colorGreenText = null;
    target.colorWhiteText = null;
    target.colorYellowText = null;
    target.colorPinkText = null;
    target.colorRedText = null;
    target.colorLayout = null;
    target.penSeekBar = null;
    target.colorPenLayout = null;
    target.cancelText = null;
    target.clearText = null;
    target.doodleOperationLayout = null;
    target.activityEditVideo = null;
    target.recordLayout = null;
    target.contentLayout = null;
    target.progressBar = null;
  }
}
